/*
 * Display-ready form of one place, which the presenter builds from a domain place.
 */
package net.jalvivia.android.search.presentation

data class AlgoliaPlaceViewData(
    val id: String,
    val localizedCityNameText: String,
    val cityNameText: String,
    val countryText: String,
    val longitude: Double,
    val latitude: Double
)
