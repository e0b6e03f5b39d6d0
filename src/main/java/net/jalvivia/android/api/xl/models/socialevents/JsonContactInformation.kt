/*
 * Holds an optional contact_information object that stays null when the JSON omits it or sends
 * null.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonContactInformation(
    @Json(name = "contact_information") val contact_information: JsonRegistrationContactInformation? = null
)
