/*
 * Maps a JSON event for a group session, tagged with a peer type, into a record of one trickled
 * ICE candidate.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ResGroupTrickle(
    @field:SerializedName("event") val event: String,
    @field:SerializedName("peerType") val peerType: String,
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("candidate") val candidate: String,
    @field:SerializedName("sdpMid") val sdpMid: String,
    @field:SerializedName("sdpMLineIndex") val sdpMLineIndex: Int,
    @field:SerializedName("sessionId") val sessionId: String
)
