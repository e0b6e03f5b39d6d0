/*
 * Gson model of one string key/value pair, serialized as "key" and "value".
 */
package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName

data class MsId(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
)
