package net.jalvivia.android.advertising.core

import net.jalvivia.android.advertising.models.AdvertisingViewData

/**
 * Intermediate state used to indicate the current advertising state.
 */
sealed class AdvertisingState {

    /**
     * State use when ads should be display
     *
     * @param advertisingViewData data use by the view
     */
    data class DisplayAds(val advertisingViewData: AdvertisingViewData) : AdvertisingState()

    /**
     * State use when advertising informations are loaded
     *
     * @param advertisingViewData data use by the view
     */
    data class LoadAds(val advertisingViewData: AdvertisingViewData) : AdvertisingState()

    /**
     * Use when ads should not be displayed @param cause is the cause of it or null when intended
     */
    data class Nothing(val cause: Throwable?) : AdvertisingState()
}
