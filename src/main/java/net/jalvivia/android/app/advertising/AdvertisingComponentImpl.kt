/*
 * Wires the advertising factories from API services, remote config, shared preferences, the clock
 * and the managers. Both properties are plain getters rather than lazy values, so every read
 * builds a new factory and fetches its services and config writer again.
 */
package net.jalvivia.android.app.advertising

import net.jalvivia.android.advertising.AdvertisingRepositoryFactory
import net.jalvivia.android.advertising.AdvertisingState
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AdvertisingService
import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.feature.RemoteConfigComponent
import net.jalvivia.android.app.managers.ManagersProvider
import net.jalvivia.android.app.network.webservices.ServiceComponents
import net.jalvivia.android.common.advertising.AdvertisingFactory

internal class AdvertisingComponentImpl(
    private val module: AdvertisingModule,
    private val apiComponent: ServiceComponents,
    private val appComponent: AppComponent,
    private val remoteConfigComponent: RemoteConfigComponent,
    private val managerComponent: ManagersProvider
) : AdvertisingComponent {

    override val advertising: AdvertisingRepositoryFactory
        get() = module.createAdvertising(
            remoteConfigComponent.getConfigWriter(),
            apiComponent.xlApi.get(AdvertisingService::class.java),
            apiComponent.xlApi.get(AccountService::class.java),
            AdvertisingState {
                appComponent.sharedPreferencesFactory()
                    .getSharedPreferences("prefs_ads_computer")
            },
            appComponent.clock()
        )

    override val interstitialAdvertising: AdvertisingFactory
        get() = module.createInterstitialAdvertising(
            remoteConfigComponent.getConfigWriter(),
            managerComponent.advertising
        )
}
