/*
 * Holds a key/value pair of two required strings, mapped to the JSON keys "key" and "value".
 */
package io.hce.message.models

import com.squareup.moshi.Json

data class MessageRevision1KeyValue(
	@Json(name = "key") val key: String,
	@Json(name = "value") val value: String
)
