package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

data class ReqGroupJoin(
    @c("groupId")
    val groupId: String?,

    @c("sdpType")
    val sdpType: String,

    @c("sdp")
    val sdp: String,

    @c("subscription")
    val subscription: Subscription?,

    @c("userData")
    val userData: UserData,

    @c("simulcast")
    val simulcast: Simulcast = Simulcast()
) :
    ReqCommon() {
    /**
     * Declared in the body, so it stays out of equals, copy and toString, and is always
     * "groupJoin".
     */
    @c("request")
    val request: String = "groupJoin"

    data class UserData(
        @c("applicationId")
        val applicationId: String,

        @c("roomId")
        val roomId: String,

        @c("callId")
        val callId: String,

        @c("userId")
        val userId: String,

        @c("sessionId")
        val sessionId: String,

        @c("callType")
        val callType: CallType
    ) {
        enum class CallType {
            VIDEO,
            AUDIO
        }
    }

    /**
     * With no argument, it holds one default SimulcastConfigure under "default".
     */
    data class Simulcast(
        @c("default")
        val default: SimulcastConfigure = SimulcastConfigure()
    )
}
