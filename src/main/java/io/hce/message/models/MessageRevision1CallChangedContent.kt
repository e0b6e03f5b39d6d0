/*
 * Holds the payload of a call-changed message; answererUserSession is nullable with a null
 * default, so it may be absent.
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1CallChangedContent(
	@Json(name = "room") val room: MessageRevision1Room,
	@Json(name = "answererUserSession") val answererUserSession: MessageRevision1UserSession? = null
)
