package net.jalvivia.android.spotify.search

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.spotify.search.core.SpotifySearchInteractor
import net.jalvivia.android.spotify.search.presentation.SearchState
import spotify.web.SpotifyWebTracks

/**
 * The track search of the Spotify search screen, opened with the app's Spotify client id.
 */
class SpotifySearchModule(
    @Suppress("UNUSED_PARAMETER") context: Context,
    clientId: String,
    @Suppress("UNUSED_PARAMETER") clientSecret: String
) {
    private val state = MutableLiveData<SearchState>()
    val liveData: LiveData<SearchState> = state
    val interactor = SpotifySearchInteractor(SpotifyWebTracks(clientId)) { state.postValue(it) }
}
