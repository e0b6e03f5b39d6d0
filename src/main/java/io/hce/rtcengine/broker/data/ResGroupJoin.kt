/*
 * Maps one JSON message into an immutable record holding response and status strings, group and
 * session IDs, an SDP with its type, and a nested data channel setting.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ResGroupJoin(
    @field:SerializedName("response") val response: String,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("status") val status: String,
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("sdpType") val sdpType: String,
    @field:SerializedName("sessionId") val sessionId: String,
    @field:SerializedName("sdp") val sdp: String,
    @field:SerializedName("dataChannelSetting") val dataChannelSetting: DataChannelSetting
)
