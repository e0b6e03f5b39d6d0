/*
 * Exposes named ad counters over SharedPreferences created on first access; each getter returns a
 * new AdvertisingCounter bound to a fixed key, so separate instances share stored values.
 */
package net.jalvivia.android.advertising

import android.content.SharedPreferences

class AdvertisingState(preferencesInitializer: () -> SharedPreferences) {
    private val preferences by lazy(preferencesInitializer)

    val swipeCounter: AdvertisingCounter
        get() = AdvertisingCounter(preferences, "INTERSTITIAL_PROFILE_SWIPE_COUNT")
    val tapCounter: AdvertisingCounter
        get() = AdvertisingCounter(preferences, "INTERSTITIAL_PROFILE_TAP_COUNT")
    val testCounter: AdvertisingCounter
        get() = AdvertisingCounter(preferences, "INTERSTITIAL_TEST_COUNT")
}
