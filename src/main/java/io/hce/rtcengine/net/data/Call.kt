/*
 * Gson model of a call with a required id and channel, plus a mediaServerGroupId that defaults to
 * null.
 */
package io.hce.rtcengine.net.data

import com.google.gson.annotations.SerializedName

data class Call(
    @SerializedName("id") val id: String,
    @SerializedName("channel") val channel: String,
    @SerializedName("mediaServerGroupId") val mediaServerGroupId: String? = null
)
