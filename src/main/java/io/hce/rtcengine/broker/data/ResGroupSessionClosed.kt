/*
 * Maps a JSON event with a session ID and an exit code, which is kept as a string.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class ResGroupSessionClosed(
    @field:SerializedName("event") val event: String,
    @field:SerializedName("sessionId") val sessionId: String,
    @field:SerializedName("exitCode") val exitCode: String
)
