/*
 * Starts saved-search loads on the view-model scope, and the screen observes state through the
 * injected liveData.
 */
package net.jalvivia.android.search.hub.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.search.hub.core.SavedSearchInteractor
import kotlin.coroutines.CoroutineContext

internal class SearchHubViewModel(
    val liveData: LiveData<SearchHubViewState>,
    private val interactor: SavedSearchInteractor,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Each call launches a new coroutine without cancelling earlier ones, and all are cancelled
     * when the ViewModel is cleared.
     */
    fun load(isRefresh: Boolean) {
        viewModelScope.launch(coroutineContext) {
            interactor.load(isRefresh)
        }
    }
}
