package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ReqGroupLeave(
    @SerializedName("groupId")
    val groupId: String,

    @SerializedName("sessionId")
    val sessionId: String
) {
    @SerializedName("request")
    val request: String = "groupLeave"

    // Request id taken from the digits of a random number
    @SerializedName("id")
    val id: String = Math.random().toString().let {
        // Drops the leading "0." and the last digit, so "0.12345" gives "1234".
        it.substring(2..it.length - 2)
    }
}
