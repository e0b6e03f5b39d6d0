package net.jalvivia.android.api.xl.models.advertising

import com.squareup.moshi.Json

/**
 * Body of GET /advertising.
 */
data class JsonAdvertising(
    val configuration: JsonAdvertisingConfiguration? = null,
    @Json(name = "ad_units") val adUnits: Map<String, String>? = null,
    val segmentation: Map<String, Any>? = null
)
