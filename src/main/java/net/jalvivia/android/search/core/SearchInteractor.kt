/*
 * Starts a place search for the typed city; results reach a callback, not a return value.
 */
package net.jalvivia.android.search.core

interface SearchInteractor {
    fun searchPlaces(city: String)
}
