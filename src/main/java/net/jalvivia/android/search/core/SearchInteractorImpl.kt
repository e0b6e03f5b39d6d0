package net.jalvivia.android.search.core

/**
 * Searches the places named like the city; no place found resets the list.
 */
class SearchInteractorImpl(
    private val presenter: AlgoliaPlacesCallback,
    private val repository: AlgoliaPlacesRepository
) : SearchInteractor {

    override fun searchPlaces(city: String) {
        try {
            val places = repository.searchPlaces(city)
            if (places.places.isEmpty()) presenter.reset() else presenter.showPlaces(places)
        } catch (e: AlgoliaSearchException) {
            presenter.showError(e)
        }
    }
}
