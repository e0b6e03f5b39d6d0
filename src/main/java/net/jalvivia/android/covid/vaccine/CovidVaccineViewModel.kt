/*
 * Exposes the module's state LiveData to the UI and runs the interactor's status check inside
 * viewModelScope, so the work is cancelled when the ViewModel is cleared.
 */
package net.jalvivia.android.covid.vaccine

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.covid.vaccine.core.CovidVaccineInteractor

class CovidVaccineViewModel(
    private val coroutineContext: CoroutineContext,
    private val interactor: CovidVaccineInteractor,
    val liveData: LiveData<CovidVaccineState>
) : ViewModel() {

    /**
     * Returns the launched Job, not a Boolean; the outcome reaches the UI only through liveData.
     */
    fun isVaccineStatusFilledIn() = viewModelScope.launch(coroutineContext) {
        interactor.checkStatus()
    }
}
