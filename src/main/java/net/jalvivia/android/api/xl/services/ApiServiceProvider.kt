package net.jalvivia.android.api.xl.services

import okhttp3.OkHttpClient

/**
 * Services that are not reached through the app's own API.
 */
object ApiServiceProvider {
    val algoliaService: AlgoliaService by lazy { AlgoliaPlacesClient() }

    /** Facebook's photo files are fetched with a plain client: the app's API headers stay off them. */
    private val facebookClient: OkHttpClient by lazy { OkHttpClient() }
    val facebookService: FacebookService by lazy { FileDownloader { facebookClient } }
}
