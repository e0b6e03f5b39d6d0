/*
 * One incognito period: whether it is on, false by default, and its end, if any.
 */
package net.jalvivia.android.api.xl.models.incognito

import com.squareup.moshi.Json
import java.time.OffsetDateTime

data class JsonIncognito(
    @Json(name = "is_activated") val isActivated: Boolean = false,
    @Json(name = "end_date") val endDate: OffsetDateTime? = null
)
