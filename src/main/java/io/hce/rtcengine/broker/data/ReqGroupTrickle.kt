/*
 * Sends one ICE candidate for a group session as JSON, tagged with its peerType and media line.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ReqGroupTrickle(
    @SerializedName("groupId")
    val groupId: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("peerType")
    val peerType: String,
    @SerializedName("candidate")
    val candidate: String,
    @SerializedName("sdpMid")
    val sdpMid: String,
    @SerializedName("sdpMLineIndex")
    val sdpMLineIndex: Int
) :
    ReqCommon() {

    /**
     * A body property, so it stays "groupTrickle" and is left out of equals and copy.
     */
    @SerializedName("request")
    val request: String = "groupTrickle"

}
