/*
 * Wraps an optional Boolean read from the JSON key geoloc_consent; it is null when the key is
 * absent.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Poi(
	@Json(name = "geoloc_consent") val geolocConsent: Boolean? = null
)
