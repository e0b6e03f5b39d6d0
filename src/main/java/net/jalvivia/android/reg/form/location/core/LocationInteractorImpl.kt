/*
 * Resolves a place id for an identifier and coordinates through the repository and passes it to
 * the presenter; any LocationException goes to the presenter's error callback instead.
 */
package net.jalvivia.android.reg.form.location.core

class LocationInteractorImpl(
    private val presenter: LocationResultPresenter,
    private val repository: LocationRepository
) : LocationInteractor {

    override fun selectLocation(id: String, latitude: Double, longitude: Double) {
        try {
            val placeId = repository.fetchPlaceId(id, latitude, longitude)
            presenter.onPlaceSelected(placeId)
        } catch (ex: LocationException) {
            presenter.onError(ex)
        }
    }

}
