/*
 * Social event configuration, each field null when the body omits it: a default country id read
 * from default_country_id, a cgv string, and several uge-prefixed url strings plus a group name,
 * each read from its snake_case key.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonSocialEventConfiguration(
    @Json(name = "default_country_id") val defaultCountryId: Int? = null,
    val cgv: String? = null,
    @Json(name = "uge_meetup_url") val ugeMeetupUrl: String? = null,
    @Json(name = "uge_group_url") val ugeGroupUrl: String? = null,
    @Json(name = "uge_meetup_faq_url") val ugeMeetupFaqUrl: String? = null,
    @Json(name = "uge_meetup_privacy_url") val ugeMeetupPrivacyUrl: String? = null,
    @Json(name = "uge_group_name") val ugeGroupName: String? = null,
    @Json(name = "uge_group_faq_url") val ugeGroupFaqUrl: String? = null
)
