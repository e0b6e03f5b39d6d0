package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.models.apixl.geo.JsonAlgoliaPlaces

/**
 * Algolia's place search: the cities whose name starts like the query.
 */
interface AlgoliaService {
    @Throws(AlgoliaException::class)
    fun searchPlaces(query: String, applicationId: String, apiKey: String): JsonAlgoliaPlaces
}
