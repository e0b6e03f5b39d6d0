/*
 * Algolia place search results: a list that defaults to empty, where each place needs a placeId
 * and may carry city names, a country, region, department and coordinates.
 */
package net.jalvivia.android.api.xl.models.apixl.geo

/**
 * Places found by Algolia's place search.
 */
data class JsonAlgoliaPlaces(val places: List<JsonAlgoliaPlace> = emptyList()) {

    data class JsonAlgoliaPlace(
        val placeId: String,
        val localizedCityName: String? = null,
        val cityName: String? = null,
        val country: Country? = null,
        val region: String? = null,
        val department: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null
    )

    data class Country(val name: String? = null)
}
