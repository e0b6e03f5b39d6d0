/*
 * An event attendee keyed by aboid; nickname, age and picture are optional, and status reads
 * active, disabled or suspended, ACTIVE by default.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.Json

data class JsonAttendee(
    val aboid: String,
    val nickname: String? = null,
    val age: Int? = null,
    val picture: String? = null,
    val status: Status = Status.ACTIVE
) {
    enum class Status {
        @Json(name = "active") ACTIVE,
        @Json(name = "disabled") DISABLED,
        @Json(name = "suspended") SUSPENDED
    }
}
