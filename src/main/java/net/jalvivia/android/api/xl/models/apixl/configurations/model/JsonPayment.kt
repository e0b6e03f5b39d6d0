/*
 * Payment configuration: the offer code read from ar_cancellation_special_offer_code, or null when
 * absent.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonPayment(
    @Json(name = "ar_cancellation_special_offer_code") val arCancellationSpecialOfferCode: String? = null
)
