/*
 * Builds the advertising repository factory and the interstitial factory from the dependencies it
 * is given. It holds no state, so each call returns a new object.
 */
package net.jalvivia.android.app.advertising

import java.time.Clock
import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.advertising.AdvertisingState
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AdvertisingService
import net.jalvivia.android.common.advertising.AdvertisingTracker
import net.jalvivia.android.common.advertising.InterstitialAdvertisingFactory
import net.jalvivia.remoteconfig.RemoteConfig

internal class AdvertisingModule {

    fun createAdvertising(
        remoteConfig: RemoteConfig,
        advertisingService: AdvertisingService,
        accountService: AccountService,
        state: AdvertisingState,
        clock: Clock
    ): AdvertisingRepositoryFactory {
        // The arguments are passed on in the order they are received.
        return AdvertisingRepositoryFactory(
            remoteConfig,
            advertisingService,
            accountService,
            state,
            clock
        )
    }

    fun createInterstitialAdvertising(
        remoteConfig: RemoteConfig,
        interstitialAdManager: AdvertisingTracker
    ): InterstitialAdvertisingFactory {
        // The InterstitialAdvertisingFactory built here is what the component exposes under the
        // AdvertisingFactory type.
        return InterstitialAdvertisingFactory(
            remoteConfig,
            interstitialAdManager
        )
    }
}
