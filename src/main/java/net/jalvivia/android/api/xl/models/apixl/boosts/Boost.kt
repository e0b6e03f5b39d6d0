package net.jalvivia.android.api.xl.models.apixl.boosts

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * A boost of the member's visibility; counters tell how many members it reached.
 */
data class Boost(
    val status: String? = null,
    val date: OffsetDateTime? = null,
    @Json(name = "end_date") val endDate: OffsetDateTime? = null,
    @Json(name = "expire_date") val expireDate: OffsetDateTime? = null,
    val counters: Counters? = null
) {
    data class Counters(val notifications: Count? = null)

    data class Count(val count: Long? = null)
}
