/*
 * Builds the advertising tracker as an InterstitialAdManager, returned only through the
 * AdvertisingTracker interface.
 */
package net.jalvivia.android.app.managers

import android.content.Context
import net.jalvivia.android.common.advertising.AdvertisingTracker

object AdvertisingManagerFactory {

    fun createAdvertisingManager(
        context: Context,
        configuration: AdvertisingConfig
    ): AdvertisingTracker =
        InterstitialAdManager(context, configuration)
}
