/*
 * Fetches one track by id from the web client, converts it to the domain model, and tells the
 * presenter first of loading, then of the track or the error.
 */
package net.jalvivia.android.spotify.track.core

import net.jalvivia.android.spotify.common.model.Track
import spotify.web.SpotifyWebTracks

/**
 * Loads one track from Spotify and reports it to the presenter.
 */
class SpotifyTrackInteractor(private val tracks: SpotifyWebTracks, private val presenter: TrackContract) {
    fun loadTrack(id: String) {
        presenter.onLoading()
        try {
            val track = tracks.track(id)
            presenter.onTrackLoaded(
                Track(track.id, track.name, track.artist, track.uri, track.url, track.previewUrl, track.coverUrl, track.durationMs)
            )
        } catch (e: RuntimeException) {
            // Only runtime exceptions are reported; other throwables propagate to the caller.
            presenter.onError(e)
        }
    }
}
