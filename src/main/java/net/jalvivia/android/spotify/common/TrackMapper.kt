/*
 * Turns a domain Track into view data, copying all eight fields by position.
 */
package net.jalvivia.android.spotify.common

import net.jalvivia.android.spotify.common.model.Track
import net.jalvivia.android.spotify.common.presentation.TrackViewData

object TrackMapper {
    /**
     * Static for Java callers, which would otherwise go through INSTANCE.
     */
    @JvmStatic
    fun map(track: Track) = TrackViewData(
        track.id, track.name, track.artistName, track.uri, track.externalUrl,
        track.previewUrl, track.albumArtUrl, track.durationMs
    )
}
