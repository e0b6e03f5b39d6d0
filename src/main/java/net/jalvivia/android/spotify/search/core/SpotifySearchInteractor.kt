package net.jalvivia.android.spotify.search.core

import net.jalvivia.android.spotify.common.TrackMapper
import net.jalvivia.android.spotify.common.model.Track
import net.jalvivia.android.spotify.search.presentation.SearchState
import spotify.web.SpotifyWebTracks

/**
 * Searches Spotify tracks a page at a time and tells the search screen, which shows Loading as its
 * progress, Tracks and NextTracks as a first and a further page, Empty as no result, Error as a
 * failed first page, LoadingNext as the next page's placeholder, Exhausted as the end of the results
 * and Retry as a failed further page.
 */
class SpotifySearchInteractor(private val tracks: SpotifyWebTracks, private val state: (SearchState) -> Unit) {

    private var query: String? = null
    private var market: String? = null
    private var offset = 0

    fun searchTracks(query: String?, market: String?) {
        this.query = query
        this.market = market
        offset = 0
        state(SearchState.Loading)
        val page = page()
        state(
            when {
                page == null -> SearchState.Error
                page.isEmpty() -> SearchState.Empty
                else -> SearchState.Tracks(page.map(TrackMapper::map))
            }
        )
    }

    fun next() {
        state(SearchState.LoadingNext)
        val page = page()
        state(
            when {
                page == null -> SearchState.Retry
                page.isEmpty() -> SearchState.Exhausted
                else -> SearchState.NextTracks(page.map(TrackMapper::map))
            }
        )
    }

    /** The next page of the current search, or null when Spotify can't be reached. */
    private fun page(): List<Track>? = try {
        tracks.search(query, market, offset, PAGE_SIZE)
            .map { Track(it.id, it.name, it.artist, it.uri, it.url, it.previewUrl, it.coverUrl, it.durationMs) }
            .also { offset += it.size }
    } catch (e: RuntimeException) {
        null
    }

    private companion object {
        const val PAGE_SIZE = 8
    }
}
