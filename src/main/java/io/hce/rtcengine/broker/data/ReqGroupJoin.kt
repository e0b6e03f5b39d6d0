/*
 * Defines the JSON body of a groupJoin request, which Gson writes using the @SerializedName keys.
 * It carries the SDP, an optional subscription, and UserData identifying the application, room,
 * call and user. Simulcast defaults to a wrapper around a default SimulcastConfigure.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ReqGroupJoin(
    @SerializedName("groupId")
    val groupId: String?,

    @SerializedName("sdpType")
    val sdpType: String,

    @SerializedName("sdp")
    val sdp: String,

    @SerializedName("subscription")
    val subscription: Subscription?,

    @SerializedName("userData")
    val userData: UserData,

    @SerializedName("simulcast")
    val simulcast: Simulcast = Simulcast()
) :
    ReqCommon() {
    /**
     * Declared in the body rather than the constructor, so it is always "groupJoin" and is left
     * out of equals, hashCode and copy.
     */
    @SerializedName("request")
    val request: String = "groupJoin"

    data class UserData(
        @SerializedName("applicationId")
        val applicationId: String,

        @SerializedName("roomId")
        val roomId: String,

        @SerializedName("callId")
        val callId: String,

        @SerializedName("userId")
        val userId: String,

        @SerializedName("sessionId")
        val sessionId: String,

        @SerializedName("callType")
        val callType: CallType
    ) {
        /**
         * Gson writes these constants by their names, VIDEO or AUDIO.
         */
        enum class CallType {
            VIDEO,
            AUDIO
        }
    }

    data class Simulcast(
        @SerializedName("default")
        val default: SimulcastConfigure = SimulcastConfigure()
    )
}
