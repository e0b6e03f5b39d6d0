package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * SDP fields sit beside errorCode and message; errorCode is the only Int field.
 */
data class ResGroupPublisherOffer(
    @field:c("id") val id: String,
    @field:c("response") val response: String,
    @field:c("groupId") val groupId: String,
    @field:c("sessionId") val sessionId: String,
    @field:c("sdpType") val sdpType: String,
    @field:c("sdp") val sdp: String,
    @field:c("status") val status: String,
    @field:c("errorCode") val errorCode: Int,
    @field:c("message") val message: String
)
