/*
 * Nullable string fields for the vaccine_config object; its JSON keys equal the property names.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonCovidVaccineConfiguration(
    val operation_type: String?,
    val entity: String?,
    val end_date: String?
)
