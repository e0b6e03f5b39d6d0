package net.jalvivia.android.api.xl.models.subscription

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * The member's current subscription; pass is the running paid period, if any.
 */
data class JsonSubscription(val pass: Pass? = null) {

    data class Pass(
        @Json(name = "start_date") val startDate: OffsetDateTime? = null,
        @Json(name = "end_date") val endDate: OffsetDateTime? = null,
        @Json(name = "is_auto_renewal") val isAutoRenewal: Boolean? = null
    )
}
