/*
 * Starts place lookups for the location screen and exposes their outcome as LiveData.
 */
package net.jalvivia.android.reg.form.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.reg.form.location.core.LocationInteractor
import net.jalvivia.android.reg.form.location.presenter.LocationViewState
import kotlin.coroutines.CoroutineContext

class LocationViewModel(
    private val interactor: LocationInteractor,
    val liveData: LiveData<LocationViewState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Returns nothing; the interactor reports its result through the presenter into liveData. Each
     * call launches its own coroutine in viewModelScope, running with the injected context and
     * cancelled when the view model is cleared.
     */
    fun fetchPlaceId(id: String, lat: Double, lng: Double) {
        viewModelScope.launch(coroutineContext) {
            interactor.selectLocation(id, lat, lng)
        }
    }
}
