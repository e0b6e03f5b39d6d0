/*
 * Starts a saved-search load; it takes a refresh flag and returns nothing.
 */
package net.jalvivia.android.search.hub.core

interface SavedSearchInteractor {
    fun load(refresh: Boolean)
}
