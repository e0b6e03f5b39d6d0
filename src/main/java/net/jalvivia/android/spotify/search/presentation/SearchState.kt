/*
 * Lists the states the search results view can show: six singletons without data, and Tracks and
 * NextTracks, which each carry a list of TrackViewData.
 */
package net.jalvivia.android.spotify.search.presentation

import net.jalvivia.android.spotify.common.presentation.TrackViewData

/**
 * State of search results view.
 */
sealed class SearchState {
    object Empty : SearchState()
    object Error : SearchState()
    object Exhausted : SearchState()
    object Loading : SearchState()
    object Retry : SearchState()
    object LoadingNext : SearchState()
    data class NextTracks(
        val tracks: List<TrackViewData>,
    ) : SearchState()

    data class Tracks(
        val tracks: List<TrackViewData>
    ) : SearchState()
}
