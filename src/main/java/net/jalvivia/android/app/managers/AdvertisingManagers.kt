/*
 * Holds app-wide managers and creates each through AppManagersFactory only on its first request.
 * Later calls return the same instance.
 */
package net.jalvivia.android.app.managers

import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.common.advertising.AdvertisingTracker
import net.jalvivia.android.sdk.ads.api.AdvertisingIdSource
import net.jalvivia.android.tracker.TrackingComponent

/**
 * Kotlin's default lazy is synchronized, so concurrent first calls still build one instance per
 * getter.
 */
class AdvertisingManagers(
    private val module: AppManagersFactory,
    private val appComponent: AppComponent,
    private val trackerComponent: TrackingComponent
) : ManagersProvider {

    // Advertising SDK
    private val advertisingApiLazy = lazy<AdvertisingIdSource> {
        // The ads SDK and the AdvertisingTracker both get the tracking component's consent
        // manager, but they come from separate factory calls.
        module.createAdsSdk(
            appComponent.context(),
            trackerComponent.consentManager
        )
    }
    override fun getAdsSdk() = advertisingApiLazy.value

    // Installation id
    private val installationIdLazy = lazy<InstallationIdSource> {
        module.createAdsManager(appComponent.context())
    }
    /**
     * getAdManager is backed by the installation id source.
     */
    override fun getAdManager() = installationIdLazy.value

    // Advertising
    private val advertisingIdLazy = lazy<AdvertisingTracker> {
        module.createAdvertising(
            appComponent.context(),
            trackerComponent.consentManager
        )
    }
    override fun getAdvertising() = advertisingIdLazy.value

    // Compte métier
    private val memberAccountLazy = lazy<AccountManager> {
        // Unlike the others, the account manager is built with no context or consent manager.
        module.createAccountManager()
    }
    override fun getAccountManager(): AccountManager = memberAccountLazy.value
}
