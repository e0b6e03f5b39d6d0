/*
 * Wraps an optional nested Poi object stored under the JSON key poi.
 */
package net.jalvivia.android.api.xl.models.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Settings(
	@Json(name = "poi") val poi: Poi? = null
)
