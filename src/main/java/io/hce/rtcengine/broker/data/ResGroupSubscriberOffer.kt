/*
 * Maps a JSON event carrying group and session IDs plus an SDP and its type, with no status or
 * error fields.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ResGroupSubscriberOffer(
    @field:SerializedName("event") val event: String,
    @field:SerializedName("groupId") val groupId: String,
    @field:SerializedName("sessionId") val sessionId: String,
    @field:SerializedName("sdpType") val sdpType: String,
    @field:SerializedName("sdp") val sdp: String
)
