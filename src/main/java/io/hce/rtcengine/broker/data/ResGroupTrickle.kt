package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * candidate, sdpMid and the zero-based sdpMLineIndex together make one WebRTC ICE candidate.
 */
data class ResGroupTrickle(
    @field:c("event") val event: String,
    @field:c("peerType") val peerType: String,
    @field:c("groupId") val groupId: String,
    @field:c("candidate") val candidate: String,
    @field:c("sdpMid") val sdpMid: String,
    @field:c("sdpMLineIndex") val sdpMLineIndex: Int,
    @field:c("sessionId") val sessionId: String
)
