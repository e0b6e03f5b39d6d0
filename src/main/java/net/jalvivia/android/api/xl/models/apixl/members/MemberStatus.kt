/*
 * A member's status as the API writes it: active, suspended or disabled.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json

enum class MemberStatus {
    @Json(name = "active") ACTIVE,
    @Json(name = "suspended") SUSPENDED,
    @Json(name = "disabled") DISABLED
}
