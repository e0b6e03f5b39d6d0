package net.jalvivia.android.api.xl.services

/**
 * Services that are not reached through the app's own API.
 */
object ApiServiceProvider {
    val algoliaService: AlgoliaService by lazy { AlgoliaPlacesClient() }
}
