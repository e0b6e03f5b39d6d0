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
    @Json(name = "sharing_liquidity") var sharingLiquidity: Boolean? = null,
    @Json(name = "mail_new_message") var mailNewMessage: Boolean? = null,
    @Json(name = "mail_new_favorite") var mailNewFavorite: Boolean? = null,
    @Json(name = "mail_new_visit") var mailNewVisit: Boolean? = null,
    @Json(name = "mail_mutual_favorite") var mailMutualFavorite: Boolean? = null,
    @Json(name = "mail_daily_recap") var mailDailyRecap: Boolean? = null,
    @Json(name = "mail_personalized_search") var mailPersonalizedSearch: Boolean? = null,
    @Json(name = "mail_social_event") var mailSocialEvent: Boolean? = null,
    @Json(name = "vertical_visibility") var verticalVisibility: Boolean? = null,
    @Json(name = "mail_promotional_offer") var mailPromotionalOffer: Boolean? = null,
    @Json(name = "mail_partners_promotional_offer") var mailPartnersPromotionalOffer: Boolean? = null,
    @Json(name = "mail_group_promotional_offer") var mailGroupPromotionalOffer: Boolean? = null,
    @Json(name = "notif_mobile_new_message") var notifMobileNewMessage: Boolean? = null,
    @Json(name = "notif_mobile_new_favorite") var notifMobileNewFavorite: Boolean? = null,
    @Json(name = "notif_mobile_new_visit") var notifMobileNewVisit: Boolean? = null
)
