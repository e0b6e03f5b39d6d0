package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.Json

/**
 * What happened to a video call, for the conversation's call message.
 */
data class JsonCallInfos(
    @Json(name = "room_id") val roomId: String,
    @Json(name = "member_id") val memberId: String? = null,
    val event: CallEvent,
    val duration: Long? = null,
    @Json(name = "audio_only") val audioOnly: Boolean = false
)
