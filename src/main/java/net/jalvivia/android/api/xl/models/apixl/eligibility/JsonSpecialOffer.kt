/*
 * A special offer with a required type and required start and end times, read as local date-times
 * without offset, plus an optional active flag.
 */
package net.jalvivia.android.api.xl.models.apixl.eligibility

import com.squareup.moshi.Json
import java.time.LocalDateTime

data class JsonSpecialOffer(
    val type: String,
    @Json(name = "start_date") val startDate: LocalDateTime,
    @Json(name = "end_date") val endDate: LocalDateTime,
    val active: Boolean? = null
)
