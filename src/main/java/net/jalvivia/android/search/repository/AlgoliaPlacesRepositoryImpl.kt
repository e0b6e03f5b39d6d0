/*
 * Runs a city search through the Algolia service and maps the JSON answer to domain places. The
 * application id and API key come from the ALGOLIA remote config namespace. Service and mapping
 * failures are rethrown wrapped in AlgoliaSearchException.
 */
package net.jalvivia.android.search.repository

import net.jalvivia.android.api.xl.services.AlgoliaException
import net.jalvivia.android.api.xl.services.AlgoliaService
import net.jalvivia.android.search.core.AlgoliaPlaces
import net.jalvivia.android.search.core.AlgoliaPlacesRepository
import net.jalvivia.android.search.core.AlgoliaSearchException
import net.jalvivia.remoteconfig.RemoteConfig

class AlgoliaPlacesRepositoryImpl(
        private val remoteConfig: RemoteConfig,
        private val algoliaService: AlgoliaService
) : AlgoliaPlacesRepository {

    @Throws(AlgoliaSearchException::class)
    override fun searchPlaces(city: String): AlgoliaPlaces {
        return try {
            // Both credentials are read again on each call, so a config change applies to the next
            // search.
            val apiKey = remoteConfig.forNamespace("ALGOLIA").getString("algolia_api_key") ?: throw AlgoliaSearchException(message = "Missing api key in algolia configuration")
            val applicationId = remoteConfig.forNamespace("ALGOLIA").getString("algolia_application_id") ?: throw AlgoliaSearchException(message = "Missing application id in algolia configuration")
            val jsonPlaces = algoliaService.searchPlaces(
                    city,
                    applicationId,
                    apiKey
            )
            jsonPlaces.toDomain()
        } catch (algoliaException: AlgoliaException) {
            throw AlgoliaSearchException(algoliaException, "Cannot found places for localizedCityName: $city")
        } catch (exception: RuntimeException) {
            // This catch also takes the IllegalArgumentException the mapper throws for a missing
            // field, so such answers are reported as parsing errors.
            throw AlgoliaSearchException(exception, "Parsing error for: $city")
        }
    }
}
