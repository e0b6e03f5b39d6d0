package net.jalvivia.android.advertising.core

import net.jalvivia.android.advertising.models.AdvertisingConfiguration

/**
 * Source of the interstitial configuration. Any failure comes out as [AdvertisingException].
 */
interface AdvertisingConfigurationRepository {

    @Throws(AdvertisingException::class)
    fun fetchConfiguration(): AdvertisingConfiguration

    class AdvertisingException : Exception {
        constructor(message: String) : super(message)
        constructor(cause: Throwable) : super(cause)
    }
}
