/*
 * Called in order: onLoading, then either onTrackLoaded or onError.
 */
package net.jalvivia.android.spotify.track.core

import net.jalvivia.android.spotify.common.model.Track

interface TrackContract {
    fun onLoading()
    fun onError(e: Throwable)
    fun onTrackLoaded(track: Track)
}
