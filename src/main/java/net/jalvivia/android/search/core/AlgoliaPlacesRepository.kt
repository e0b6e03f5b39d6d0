/*
 * Looks up places by city text; @Throws declares the failure exception for Java callers.
 */
package net.jalvivia.android.search.core

interface AlgoliaPlacesRepository {
    @Throws(AlgoliaSearchException::class)
    fun searchPlaces(city: String): AlgoliaPlaces
}
