/*
 * Turns search callbacks into view states and pushes each one to a single view function. A reset
 * emits Idle. A result emits Success, with every place mapped to display data. A failure is logged
 * at verbose level and emits Error without passing on the exception. The presenter keeps no state,
 * so each call fully replaces what the view shows.
 */
package net.jalvivia.android.search.presentation

import net.jalvivia.android.search.core.AlgoliaPlaces
import net.jalvivia.android.search.core.AlgoliaPlacesCallback
import timber.log.Timber

class AlgoliaPlacesPresenter(
        private val view: (AlgoliaPlacesState) -> Unit
) : AlgoliaPlacesCallback {

    override fun reset() {
        view.invoke(AlgoliaPlacesState.Idle)
    }

    override fun showPlaces(algoliaPlaces: AlgoliaPlaces) {
        view.invoke(
                AlgoliaPlacesState.Success(
                        algoliaPlaces.places.map {
                            // For a place with countryName "France", region "Occitanie" and no
                            // department, countryText is "France, Occitanie".
                            AlgoliaPlaceViewData(
                                    id = it.placeId,
                                    localizedCityNameText = it.localizedCityName,
                                    cityNameText = it.cityName,
                                    // The department is appended only when it is known
                                    countryText = if (it.department != null) {
                                        "${it.countryName}, ${it.region}, ${it.department}"
                                    } else {
                                        "${it.countryName}, ${it.region}"
                                    },
                                    longitude = it.longitude,
                                    latitude = it.latitude
                            )
                        }
                )
        )
    }

    override fun showError(e: Throwable) {
        Timber.tag("Algolia Search").v(e, "Cannot get cities from Algolia")
        view.invoke(AlgoliaPlacesState.Error)
    }
}
