/*
 * Receiver-style shortcut to Moshi's Types.getRawType for any reflected Type.
 */
package com.squareup.moshi

import java.lang.reflect.Type

fun Type.rawType(): Class<*> = Types.getRawType(this)
