package net.jalvivia.android.sdk.ads.api

/**
 * The device's advertising id, or null when it may not or cannot be read.
 */
interface AdvertisingIdSource {
    fun get(): String?
}
