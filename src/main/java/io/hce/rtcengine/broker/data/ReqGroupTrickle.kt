package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

data class ReqGroupTrickle(
    @c("groupId")
    val groupId: String,
    @c("sessionId")
    val sessionId: String,
    @c("peerType")
    val peerType: String,
    @c("candidate")
    val candidate: String,
    @c("sdpMid")
    val sdpMid: String,
    @c("sdpMLineIndex")
    val sdpMLineIndex: Int
) :
    ReqCommon() {

    /**
     * Declared in the body, so equals and copy ignore it, and it is always "groupTrickle".
     */
    @c("request")
    val request: String = "groupTrickle"

}
