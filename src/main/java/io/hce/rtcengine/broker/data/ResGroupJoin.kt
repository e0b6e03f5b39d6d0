package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * Every field, including the nested dataChannelSetting, is non-null, and the join reply carries
 * the SDP itself.
 */
data class ResGroupJoin(
    @field:c("response") val response: String,
    @field:c("id") val id: String,
    @field:c("status") val status: String,
    @field:c("groupId") val groupId: String,
    @field:c("sdpType") val sdpType: String,
    @field:c("sessionId") val sessionId: String,
    @field:c("sdp") val sdp: String,
    @field:c("dataChannelSetting") val dataChannelSetting: DataChannelSetting
)
