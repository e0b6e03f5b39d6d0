/*
 * Forwards search and paging requests to the interactor on coroutines launched in viewModelScope
 * with the injected context. The UI observes results, which this class only exposes and never
 * writes.
 */
package net.jalvivia.android.spotify.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.spotify.search.core.SpotifySearchInteractor
import net.jalvivia.android.spotify.search.presentation.SearchState
import kotlin.coroutines.CoroutineContext

class SpotifySearchViewModel(
    private val interactor: SpotifySearchInteractor,
    val results: LiveData<SearchState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Each call starts a new coroutine, so overlapping calls run concurrently. The returned Job
     * can be cancelled, and viewModelScope cancels all of them when the view model is cleared.
     */
    fun searchTracks(query: String?, market: String?)  =
        viewModelScope.launch(coroutineContext) {
            interactor.searchTracks(query, market)
        }

    fun next() = viewModelScope.launch(coroutineContext) {
        interactor.next()
    }

}
