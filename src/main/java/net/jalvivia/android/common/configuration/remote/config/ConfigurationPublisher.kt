/*
 * Turns one fetched JsonConfigurations into a series of named remote-config namespaces, each
 * written by its own save call on MutableRemoteConfig. All saving happens in publish, and invoke
 * lets an instance serve wherever a (JsonConfigurations) -> Unit callback is expected. Nested
 * sections are read with safe calls, so a missing section yields null map values or, for
 * social_events and legals, an empty map. The helper methods flatten individual sections into flat
 * string keys, joining list fields into comma-separated strings.
 */
package net.jalvivia.android.common.configuration.remote.config

import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonConfigurations
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonDistance
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonGentlemanBadge
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonRegformLegals
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonSocialEventConfiguration
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonSpecialOffersOnSite
import net.jalvivia.android.feature.FeatureFlags
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig

class ConfigurationPublisher(
    private val remoteConfig: RemoteConfig,
    private val mutableRemoteConfig: MutableRemoteConfig,
    private val filterByVersion: () -> Map<String, Boolean>
) : (JsonConfigurations) -> Unit {

    override fun invoke(configs: JsonConfigurations) {
        publish(configs)
    }

    fun publish(configs: JsonConfigurations) {
        // The defaults are dropped only when the internal debug_experimental flag is exactly true;
        // a false or missing (null) value keeps FeatureFlags.defaults.
        val featureFlags = if (remoteConfig.forNamespace("__internal__").getBoolean("debug_experimental") == true) {
            emptyMap()
        } else {
            FeatureFlags.defaults
        }
        // Map addition lets the right-hand map win on duplicate keys, so a key from
        // filterByVersion() overrides FeatureFlags.defaults, which in turn overrides the same key
        // from jsonFeatureFlipping. filterByVersion is evaluated anew on every publish.
        mutableRemoteConfig.save(
            "feature-flip",
            configs.jsonFeatureFlipping + featureFlags + filterByVersion()
        )
        mutableRemoteConfig.save(
            "ADVERTISING",
            mapOf(
                "profile_swipe_interstitial" to configs.jsonAds?.profileSwipeInterstitial
            )
        )
        mutableRemoteConfig.save(
            "ALGOLIA",
            mapOf(
                "algolia_api_key" to configs.jsonAlgoliaConfiguration?.apiKey,
                "algolia_application_id" to configs.jsonAlgoliaConfiguration?.applicationId
            )
        )
        mutableRemoteConfig.save(
            "captcha",
            mapOf(
                "CAPTCHA_PREF_KEY_CAPTCHA_LOGIN" to configs.jsonCaptcha?.login,
                "CAPTCHA_PREF_KEY_CAPTCHA_REGFORM" to configs.jsonCaptcha?.regform,
                "password_recovery_publickey" to configs.jsonCaptcha?.passwordRecovery
            )
        )
        mutableRemoteConfig.save("upload_photo", configs.jsonUploadPhoto)
        mutableRemoteConfig.save("link", configs.jsonUrls)
        mutableRemoteConfig.save("version", configs.jsonVersions)
        // Unlike most namespaces here, a missing section saves an empty map rather than a map of
        // null values.
        mutableRemoteConfig.save(
            "social_events",
            configs.jsonSocialEventConfiguration?.let { socialEventParams(it) } ?: emptyMap()
        )
        // Later maps override earlier ones on equal keys, but these sections use distinct keys, so
        // their order does not change the result. Lists are joined with the default ", "
        // separator: listOf("A", "B") becomes "A, B", and a missing list becomes an empty string
        // rather than null.
        val defaults = generalParams(configs) +
            (configs.jsonDefaults?.jsonRegional?.distance?.let { regionalDistanceParams(it) } ?: emptyMap()) +
            (configs.jsonGentlemanBadge?.let { gentlemanBadgeParams(it) } ?: emptyMap()) +
            (configs.jsonSpecialOffersOnSite?.let { specialOfferParams(it) } ?: emptyMap()) +
            mapOf(
                "free_incognito_can_access" to (configs.freeIncognito?.canAccess?.joinToString() ?: ""),
                "max_density" to configs.jsonDefaults?.max_density,
                "local_cmk" to configs.jsonDefaults?.local_cmk,
                "free_criteria" to (configs.search?.freeCriteria?.joinToString() ?: "")
            )
        mutableRemoteConfig.save("defaults", defaults)
        mutableRemoteConfig.save(
            "payment",
            mapOf(
                "ar_cancellation_special_offer_code" to configs.jsonPayment?.arCancellationSpecialOfferCode
            )
        )
        // As with social_events, an absent legals section saves an empty map.
        mutableRemoteConfig.save(
            "legals",
            configs.jsonRegformLegals?.let { legalsParams(it) } ?: emptyMap()
        )
        mutableRemoteConfig.save(
            "affiny",
            mapOf(
                "package_name" to configs.jsonAffiny?.packageName
            )
        )
        mutableRemoteConfig.save(
            "new_deal",
            mapOf(
                "contact_filter_eligibility_mode" to configs.jsonNewDealConfiguration?.contactFilterEligibilityMode
            )
        )
        mutableRemoteConfig.save(
            "vaccine_config",
            mapOf(
                "operation_type" to configs.jsonCovidVaccineConfiguration?.operation_type,
                "entity" to configs.jsonCovidVaccineConfiguration?.entity,
                "end_date" to configs.jsonCovidVaccineConfiguration?.end_date
            )
        )
    }

    /**
     * Fields are copied as they are, so a null field stays a null value under its key.
     */
    fun generalParams(configurations: JsonConfigurations) = mapOf(
        "default_locale" to configurations.default_locale,
        "brand" to configurations.brand,
        "incognito_display_count" to configurations.incognitoDisplayCount
    )

    /**
     * options is joined with ", ", so an empty list gives an empty string.
     */
    fun regionalDistanceParams(distance: JsonDistance) = mapOf(
        "regional_distance_value" to distance.value,
        "regional_distance_unit" to distance.unit,
        "regional_distance_option" to distance.options.joinToString()
    )

    /**
     * Both lists are joined with ", ", e.g. listOf("x", "y") becomes "x, y".
     */
    fun gentlemanBadgeParams(badge: JsonGentlemanBadge) = mapOf(
        "gentleman_badge_can_have" to badge.canHave.joinToString(),
        "gentleman_badge_can_vote" to badge.canVote.joinToString()
    )

    /**
     * Each text sits in a nullable sub-section, so a missing part still stores its key with a null
     * value rather than omitting the key.
     */
    fun legalsParams(legals: JsonRegformLegals) = mapOf(
        "terms" to legals.terms?.content,
        "sensitive_data" to legals.sensitiveData?.content,
        "partners" to legals.partners?.content
    )

    fun socialEventParams(
        configuration: JsonSocialEventConfiguration
    ) = mapOf(
        "default_country_id" to configuration.defaultCountryId,
        "cgv" to configuration.cgv,
        "uge_meetup_url" to configuration.ugeMeetupUrl,
        "uge_group_url" to configuration.ugeGroupUrl,
        "uge_meetup_faq_url" to configuration.ugeMeetupFaqUrl,
        "uge_meetup_privacy_url" to configuration.ugeMeetupPrivacyUrl,
        "uge_group_name" to configuration.ugeGroupName,
        "uge_group_faq_url" to configuration.ugeGroupFaqUrl
    )

    fun specialOfferParams(
        dSpecialOffer: JsonSpecialOffersOnSite
    ) = mapOf("special_offer_on_site_price" to dSpecialOffer.price)
}
