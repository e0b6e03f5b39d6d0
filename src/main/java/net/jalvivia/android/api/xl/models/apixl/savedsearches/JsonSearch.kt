package net.jalvivia.android.api.xl.models.apixl.savedsearches

import com.squareup.moshi.Json

/**
 * A saved search; links.result.url is the members query that it stands for.
 */
data class JsonSearch(
    val id: Int,
    val name: String,
    val optin: Int = 0,
    @Json(name = "new_profile_counter") val newProfileCounter: Int = 0,
    val links: JsonSearchLinks? = null
)

data class JsonSearchLinks(val result: JsonSearchLink? = null)

data class JsonSearchLink(val url: String? = null)

/**
 * Body of GET /searches.
 */
data class JsonSearches(val searches: List<JsonSearch> = emptyList())
