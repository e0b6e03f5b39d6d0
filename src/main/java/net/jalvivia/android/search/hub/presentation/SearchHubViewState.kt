/*
 * Success is the only state, and errors and loading reach the screen as list items.
 */
package net.jalvivia.android.search.hub.presentation

internal sealed class SearchHubViewState {
    data class Success(val savedSearches: List<HubItem>): SearchHubViewState()
}
