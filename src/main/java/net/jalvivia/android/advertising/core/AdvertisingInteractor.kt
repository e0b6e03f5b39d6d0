package net.jalvivia.android.advertising.core

/**
 * Works out, on each hint, whether an interstitial should be loaded or shown.
 */
interface AdvertisingInteractor {
    fun refresh()
}
