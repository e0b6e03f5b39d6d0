/*
 * Moshi JSON model keyed by a special offer code and an expiration string; the cookie flags
 * default to null and the cookie source to empty.
 */
package net.jalvivia.android.api.xl.models.payment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSpecialOfferInputEntity(
    val specialOfferCode: String,
    val expirationDate: String,
    val actionCode: String,
    val googleBillingAvailable: Boolean,
    val cookie_policy_advertising: Boolean? = null,
    val cookie_policy_analytics: Boolean? = null,
    val cookie_policy_source: String = "",
)
