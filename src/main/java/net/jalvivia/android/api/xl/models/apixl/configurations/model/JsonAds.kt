/*
 * Ads configuration; profileSwipeInterstitial is read from profile_swipe_interstitial and stays
 * null when absent.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonAds(
    @Json(name = "profile_swipe_interstitial") val profileSwipeInterstitial: Int? = null
)
