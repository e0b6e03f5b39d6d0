/*
 * Display strings for the search-criteria header row of the hub list.
 */
package net.jalvivia.android.search.hub.presentation

internal data class SearchCriteriaViewData(
    val age: String,
    val city: String,
    val height: String,
    val message: String,
) : HubItem()
