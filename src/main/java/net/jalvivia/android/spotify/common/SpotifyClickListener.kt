/*
 * Single-method callback for a Spotify tap, usable as a lambda; the track may be null.
 */
package net.jalvivia.android.spotify.common

import net.jalvivia.android.spotify.common.presentation.TrackViewData

fun interface SpotifyClickListener {
    fun onSpotifyClick(track: TrackViewData?)
}
