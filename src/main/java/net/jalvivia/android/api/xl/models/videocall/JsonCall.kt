/*
 * A call's room, token and API key, and whether it is audio only.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonCall(
    val id: String,
    val room_id: String,
    val token: String,
    val api_key: String,
    val audio_only: Boolean
)
