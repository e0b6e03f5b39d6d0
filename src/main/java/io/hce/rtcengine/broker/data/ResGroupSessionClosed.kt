package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName as c

/**
 * exitCode is a String, not a number, so compare it as text.
 */
data class ResGroupSessionClosed(
    @field:c("event") val event: String,
    @field:c("sessionId") val sessionId: String,
    @field:c("exitCode") val exitCode: String
)
