/*
 * Algolia settings from the configuration: the api_key and application_id values, each null when
 * absent.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.Json

data class JsonAlgoliaConfiguration(
    @Json(name = "api_key") val apiKey: String? = null,
    @Json(name = "application_id") val applicationId: String? = null
)
