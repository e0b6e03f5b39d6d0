/*
 * Exposes the two advertising factories: one for the ad repository and one for interstitial ads.
 */
package net.jalvivia.android.app.advertising

import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.common.advertising.AdvertisingFactory

interface AdvertisingComponent {
    val advertising: AdvertisingRepositoryFactory
    val interstitialAdvertising: AdvertisingFactory
}
