package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * Keyed by event rather than response, with no status or error fields.
 */
data class ResGroupSubscriberOffer(
    @field:c("event") val event: String,
    @field:c("groupId") val groupId: String,
    @field:c("sessionId") val sessionId: String,
    @field:c("sdpType") val sdpType: String,
    @field:c("sdp") val sdp: String
)
