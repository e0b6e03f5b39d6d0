/*
 * Wraps a single contact filter under the required JSON key "contact_filters".
 */
package net.jalvivia.android.api.xl.models.apixl.contactfilters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonContactFilters(
    @Json(name = "contact_filters")
    val contactFilter: JsonContactFilter
)
