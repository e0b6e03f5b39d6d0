/*
 * Starts place searches for the screen; results arrive through liveData, not as a return value.
 */
package net.jalvivia.android.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.search.core.SearchInteractor
import net.jalvivia.android.search.presentation.AlgoliaPlacesState
import kotlin.coroutines.CoroutineContext

class AlgoliaSearchViewModel(
    private val interactor: SearchInteractor,
    val liveData: LiveData<AlgoliaPlacesState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Each call launches a new coroutine in viewModelScope on the injected context, cancelled when
     * the view model is cleared; a new call does not cancel earlier searches.
     */
    fun searchCity(city: String) = viewModelScope.launch(coroutineContext) {
        interactor.searchPlaces(city)
    }
}
