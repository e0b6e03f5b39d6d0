/*
 * Turns advertising view-model states into logs and tracker calls for one screen. onHint asks the
 * view model to load ads. displayAds and loadAds pass the ad id and segmentation to the tracker,
 * and displayAds also passes the activity. A failed load is only logged as a warning.
 */
package net.jalvivia.android.common.advertising

import android.app.Activity
import net.jalvivia.android.advertising.AdvertisingViewModel
import net.jalvivia.android.advertising.models.AdvertisingViewData
import timber.log.Timber

/**
 * tag only labels log lines; InterstitialAdvertisingFactory passes the lifecycle owner's simple
 * class name.
 */
public class AdvertisingHelper(
    private val activity: Activity,
    private val manager: AdvertisingTracker,
    private val advertisingViewModel: AdvertisingViewModel,
    private val tag: String
) : AdvertisingListener {

    override fun onHint() {
        advertisingViewModel.loadAds()
        Timber.tag("Advertising").d("$tag: hint")
    }

    fun displayAds(advertisingViewData: AdvertisingViewData) {
        Timber.tag("Advertising").d("$tag: display ads: ${advertisingViewData.id}")
        manager.trackActivityEvent(activity, advertisingViewData.id, advertisingViewData.segmentation)
    }

    fun onLoadFailed(throwable: Throwable?) {
        Timber.tag("Advertising").w(throwable, "$tag: no advertising to display")
    }

    fun loadAds(advertisingViewData: AdvertisingViewData) {
        Timber.tag("Advertising").d("$tag: loading ads: ${advertisingViewData.id}")
        manager.trackEvent(advertisingViewData.id, advertisingViewData.segmentation)
    }
}
