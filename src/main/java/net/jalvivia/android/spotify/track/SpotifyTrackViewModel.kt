package net.jalvivia.android.spotify.track

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.jalvivia.android.spotify.track.core.SpotifyTrackInteractor
import net.jalvivia.android.spotify.track.presentation.TrackViewState
import kotlin.coroutines.CoroutineContext

/**
 * View model to display spotify track.
 *
 * Use [loadTrack] method to load a spotify track. It really simple.
 *
 * Use [results] to display results to the UI.
 *
 * Notice that this implementation use [CoroutineContext] to launch coroutines.
 */
class SpotifyTrackViewModel(
    private val interactor: SpotifyTrackInteractor,
    val results: LiveData<TrackViewState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Each call starts a separate coroutine and earlier loads are not cancelled. All of them are
     * cancelled when the view model is cleared.
     */
    fun loadTrack(id: String) = viewModelScope.launch(coroutineContext) {
        interactor.loadTrack(id)
    }

}
