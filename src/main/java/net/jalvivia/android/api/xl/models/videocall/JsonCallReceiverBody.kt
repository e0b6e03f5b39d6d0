/*
 * Holds a receiver string, an audio-only flag and a JsonMetaOrigin.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonCallReceiverBody(
    val receiver: String,
    val audio_only: Boolean,
    val meta: JsonMetaOrigin
)
