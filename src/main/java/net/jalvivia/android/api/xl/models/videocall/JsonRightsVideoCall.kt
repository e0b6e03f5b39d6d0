/*
 * Holds whether video chat is enabled and the current VideoCallStatus.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonRightsVideoCall(
    val is_videochat_enabled: Boolean,
    val video_call_status: VideoCallStatus
)
