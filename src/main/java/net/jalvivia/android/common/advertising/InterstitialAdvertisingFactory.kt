/*
 * Picks the listener for a screen from a remote feature flag. When the flag is off, it returns a
 * listener that does nothing. Otherwise it builds an AdvertisingHelper and observes the view
 * model's live data with the given lifecycle owner, so each emitted state is routed to the
 * matching helper method.
 */
package net.jalvivia.android.common.advertising

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.advertising.AdvertisingViewModel
import net.jalvivia.android.advertising.core.AdvertisingState
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

public class InterstitialAdvertisingFactory(
    private val remoteConfig: RemoteConfig,
    private val interstitialAdManager: AdvertisingTracker
) : AdvertisingFactory {

    companion object {
        private fun dispatchEvent(helper: AdvertisingHelper, state: AdvertisingState) {
            // Nothing logs its cause as a failure, DisplayAds tracks with the activity attached,
            // and LoadAds tracks without it.
            when (state) {
                is AdvertisingState.Nothing -> helper.onLoadFailed(state.cause)
                is AdvertisingState.DisplayAds -> helper.displayAds(state.advertisingViewData)
                is AdvertisingState.LoadAds -> helper.loadAds(state.advertisingViewData)
            }
        }
    }

    override fun create(activity: Activity, lifecycleOwner: LifecycleOwner, advertisingViewModel: AdvertisingViewModel): AdvertisingListener =
        createHelper(activity, lifecycleOwner, advertisingViewModel)

    private fun createHelper(activity: Activity, lifecycleOwner: LifecycleOwner, advertisingViewModel: AdvertisingViewModel): AdvertisingListener {
        val advertisingFlipLabel = "advertising"
        val enabled = remoteConfig.forNamespace("feature-flip").getBoolean(advertisingFlipLabel)
        // Only an explicit false disables ads; any other result of the flag lookup builds the
        // helper.
        return if (enabled == false) {
            Timber.tag("Advertising").d("Advertising is not enabled by feature flip")
            NoAdvertising()
        } else {
            val helper = AdvertisingHelper(activity, interstitialAdManager, advertisingViewModel, lifecycleOwner.javaClass.simpleName)
            // The observer is tied to lifecycleOwner, so LiveData stops delivering states to the
            // helper once that owner is destroyed.
            advertisingViewModel.liveData.observe(lifecycleOwner) { dispatchEvent(helper, it) }
            helper
        }
    }
}
