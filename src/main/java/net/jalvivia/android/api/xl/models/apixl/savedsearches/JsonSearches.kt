package net.jalvivia.android.api.xl.models.apixl.savedsearches

/**
 * Body of GET /searches.
 */
data class JsonSearches(val searches: List<JsonSearch> = emptyList())
