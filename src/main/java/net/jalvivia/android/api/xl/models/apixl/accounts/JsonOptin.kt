/*
 * Holds email and moderation opt-in choices, each a nullable Boolean that defaults to null and
 * maps to a snake_case JSON key through @Json. Accounts.Builder passes one as optin into Metas,
 * where its optins field carries it into the sign-up body.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonOptin(
    @Json(name = "mail_partners_promotional_offer")
    val mailPartnersPromotionalOffer: Boolean? = null,

    @Json(name = "mail_personalized_search")
    val mailPersonalizedSearch: Boolean? = null,

    @Json(name = "mail_promotional_offer")
    val mailPromotionalOffer: Boolean? = null,

    @Json(name = "mail_group_promotional_offer")
    val mailGroupPromotionalOffer: Boolean? = null,

    @Json(name = "mail_daily_recap")
    val mailDailyRecap: Boolean? = null,

    @Json(name = "mail_social_event")
    val mailSocialEvent: Boolean? = null,

    @Json(name = "allow_access_to_inbox_for_moderation")
    val allowAccessToInboxForModeration: Boolean? = null
)
