/*
 * An origin string under the origin key.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonMetaOrigin(val origin: String)
