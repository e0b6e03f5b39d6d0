package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.Json

/**
 * The account of GET/PUT /accounts/me; every field is optional, so a PUT sends only what is set.
 */
data class JsonAccount(
    @Json(name = "aboid") val aboId: Long? = null,
    val email: String? = null,
    val nickname: String? = null,
    val password: String? = null,
    val gender: String? = null,
    val country: String? = null,
    @Json(name = "is_premium") val isPremium: Boolean? = null,
    val kvk: Int? = null,
    val smart: Boolean? = null,
    @Json(name = "boost_auto_refill_enabled") val boostAutoRefillEnabled: Boolean? = null,
    @Json(name = "call_badges_activated") val callBadgesActivated: Boolean? = null,
    @Json(name = "referential_list_id") val referentialListId: String? = null,
    val status: String? = null,
    val confirmed: Boolean? = null
)
