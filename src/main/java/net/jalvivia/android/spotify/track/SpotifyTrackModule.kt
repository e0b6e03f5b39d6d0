/*
 * Wires a track interactor to the web client and to a presenter that posts each view state into
 * LiveData, exposed read-only.
 */
package net.jalvivia.android.spotify.track

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.spotify.track.core.SpotifyTrackInteractor
import net.jalvivia.android.spotify.track.presentation.TrackStatePresenter
import net.jalvivia.android.spotify.track.presentation.TrackViewState
import spotify.web.SpotifyWebTracks

/**
 * The track lookup of the Spotify views, opened with the app's Spotify client id.
 */
class SpotifyTrackModule(context: Context, clientId: String, redirectionUrl: String) {
    private val state = MutableLiveData<TrackViewState>()
    val liveData: LiveData<TrackViewState> = state
    /**
     * postValue lets the interactor run off the main thread, and observers receive the value on
     * the main thread.
     */
    val interactor = SpotifyTrackInteractor(SpotifyWebTracks(clientId), TrackStatePresenter { state.postValue(it) })
}
