package net.jalvivia.android.api.xl.models.apixl.accounts.optins

import com.squareup.moshi.Json

/**
 * A member's notification and mailing choices; null leaves a choice unchanged on PUT.
 */
data class JsonOptin(
    var favorites: Boolean? = null,
    var matches: Boolean? = null,
    var selections: Boolean? = null,
    var likes: Boolean? = null,
    var messages: Boolean? = null,
    var newsletter: Boolean? = null,
    var promotions: Boolean? = null,
    var sms: Boolean? = null,
    @Json(name = "partner_offers") var partnerOffers: Boolean? = null,
    var events: Boolean? = null,
    var visits: Boolean? = null,
    var surveys: Boolean? = null,
    var tips: Boolean? = null,
    var reminders: Boolean? = null,
    @Json(name = "sharing_liquidity") var sharingLiquidity: Boolean? = null
)
