/*
 * Wires the location screen by hand: a presenter whose view callback posts each new state to a
 * MutableLiveData, a PlacesRepository over geoService, and an interactor joining the two, all held
 * by a single LocationViewModel.
 */
package net.jalvivia.android.reg.form.location

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.GeoService
import net.jalvivia.android.reg.form.location.core.LocationInteractorImpl
import net.jalvivia.android.reg.form.location.presenter.LocationPresenter
import net.jalvivia.android.reg.form.location.presenter.LocationViewState
import net.jalvivia.android.reg.form.location.repository.PlacesRepository
import kotlin.coroutines.CoroutineContext

class LocationModule(
    val geoService: GeoService,
    coroutineContext: CoroutineContext
) {

    val locationViewModel: LocationViewModel

    init {
        // postValue can be called from any thread and delivers on the main thread, so the
        // presenter may emit from the coroutine context passed in.
        val liveData = MutableLiveData<LocationViewState>()
        val presenter = LocationPresenter(
            view =
            { newState -> liveData.postValue(newState) })
        val repository = PlacesRepository(geoService)
        // The view model exposes the same liveData, so the states the presenter writes are the
        // ones the fragment observes.
        this.locationViewModel =
            LocationViewModel(
                interactor = LocationInteractorImpl(
                    presenter,
                    repository
                ),
                liveData = liveData,
                coroutineContext = coroutineContext
            )
    }
}
