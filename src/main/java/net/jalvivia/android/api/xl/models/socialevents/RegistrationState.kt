/*
 * Lists four registration states, each mapped to the lowercase JSON string in its @Json name.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RegistrationState {
    @Json(name = "open") OPEN,
    @Json(name = "full") FULL,
    @Json(name = "canceled") CANCELED,
    @Json(name = "closed") CLOSED;
}
