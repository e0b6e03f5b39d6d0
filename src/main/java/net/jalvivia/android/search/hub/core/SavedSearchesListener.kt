/*
 * Receives the saved-search state to display, plus alternative and premium flags.
 */
package net.jalvivia.android.search.hub.core

interface SavedSearchesListener {
    fun showSavedSearches(isAlternative: Boolean, savedSearchesResult: SavedSearchState, isPremium: Boolean)
}
