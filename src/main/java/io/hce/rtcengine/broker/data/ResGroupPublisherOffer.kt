/*
 * Maps one JSON message into a record of IDs, an SDP with its type, a status, and an error code
 * with a message.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key comes from its SerializedName, not from the property name.
 */
data class ResGroupPublisherOffer(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("response") val response: String,
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("sessionId") val sessionId: String,
    @field:SerializedName("sdpType") val sdpType: String,
    @field:SerializedName("sdp") val sdp: String,
    @field:SerializedName("status") val status: String,
    @field:SerializedName("errorCode") val errorCode: Int,
    @field:SerializedName("message") val message: String
)
