package net.jalvivia.android.spotify.search.presentation

import net.jalvivia.android.spotify.common.presentation.TrackViewData

/**
 * State of search results view.
 */
sealed class SearchState {
    /**
     * The states with no data are singleton objects. Only the track states carry a list.
     */
    object Error : SearchState()
    object Loading : SearchState()
    object Searching : SearchState()
    object Idle : SearchState()
    object Retry : SearchState()
    object Empty : SearchState()
    data class NextTracks(
        val tracks: List<TrackViewData>,
    ) : SearchState()

    data class Tracks(
        val tracks: List<TrackViewData>
    ) : SearchState()
}
