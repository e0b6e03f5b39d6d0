/*
 * Receives place search outcomes: a reset when nothing is found, the places, or an error.
 */
package net.jalvivia.android.search.core

interface AlgoliaPlacesCallback {
    fun reset()
    fun showPlaces(algoliaPlaces: AlgoliaPlaces)
    fun showError(e: Throwable)
}
