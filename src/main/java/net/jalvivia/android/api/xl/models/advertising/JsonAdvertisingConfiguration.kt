/*
 * Advertising settings: whether display ads are shown, read from is_display_ads, and their
 * pressure, both optional.
 */
package net.jalvivia.android.api.xl.models.advertising

import com.squareup.moshi.Json

data class JsonAdvertisingConfiguration(
    @Json(name = "is_display_ads") val isDisplayAds: Boolean? = null,
    val pressure: JsonAdvertisingPressure? = null
)
