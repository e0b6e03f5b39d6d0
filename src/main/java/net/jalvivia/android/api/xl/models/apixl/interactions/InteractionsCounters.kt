/*
 * Carries optional counters for visits, favorites, messages, exposure and two filtered counts. The
 * filtered counts map to snake_case JSON keys, and any absent key stays null.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractionsCounters(
    val visits: Counter? = null,
    val favorites: Counter? = null,
    val messages: Counter? = null,
    val exposure: Counter? = null,
    @Json(name = "visits_filtered") val visitsFiltered: Counter? = null,
    @Json(name = "favorites_filtered") val favoritesFiltered: Counter? = null
)
