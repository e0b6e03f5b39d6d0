package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * How many members of a limited list the member may still see.
 */
data class Quota(
    var remaining: Int? = null,
    var limit: Int? = null,
    var used: Int? = null,
    @Json(name = "server_current_date") var serverCurrentDate: OffsetDateTime? = null,
    @Json(name = "next_renewal") var nextRenewal: OffsetDateTime? = null,
    var theme: Int? = null
)
