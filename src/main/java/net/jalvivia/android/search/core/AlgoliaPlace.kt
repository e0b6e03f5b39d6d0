/*
 * One place hit from a place search: its id, coordinates, names and region; department may be
 * null.
 */
package net.jalvivia.android.search.core

data class AlgoliaPlace(
    val placeId: String,
    val latitude: Double,
    val localizedCityName: String,
    val longitude: Double,
    val cityName: String,
    val countryName: String,
    val region: String,
    val department: String?
)
