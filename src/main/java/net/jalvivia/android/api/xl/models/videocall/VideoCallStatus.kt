/*
 * Video call availability states, read and written as the lowercase strings given by each @Json
 * name.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class VideoCallStatus {
    @Json(name = "enabled") ENABLED,
    @Json(name = "disabled") DISABLED,
    @Json(name = "offline") OFFLINE
}
