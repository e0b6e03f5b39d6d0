/*
 * Builds the ServicesArguments for the API client from the app id resource, a fixed version of 1
 * and a bundle of suppliers. Each dependency is passed in as a function, and each supplier calls
 * it through a private getter. Values such as the session token or push token are therefore read
 * again at every get, not captured when the arguments are built.
 */
package net.jalvivia.android.app.network.webservices

import android.content.Context
import java.util.function.Supplier
import net.jalvivia.android.api.xl.ServicesArguments
import net.jalvivia.android.api.xl.auth.AuthArguments
import net.jalvivia.android.app.ServicesSuppliers
import net.jalvivia.android.app.managers.InstallationIdSource
import net.jalvivia.android.app.push.token.PushTokenReader
import net.jalvivia.android.common.components.R
import net.jalvivia.android.common.session.SessionStore
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService
import net.jalvivia.android.sdk.ads.api.AdvertisingIdSource
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.remoteconfig.RemoteConfig

class ServicesArgumentsFactory(
    private val context: Context,
    private val installationIdProvider: () -> InstallationIdSource,
    private val advertisingIdProvider: () -> AdvertisingIdSource,
    private val campaignState: () -> TrackerPreferences,
    private val deviceFingerPrinter: () -> DeviceFingerprintService,
    private val pushTokenReader: () -> PushTokenReader,
    private val sessionState: () -> SessionStore,
    private val remoteConfig: () -> RemoteConfig
) {

    fun createServicesArguments(): ServicesArguments {
        val appId = context.getString(R.string.appid)
        val version = "1"

        // Each supplier wraps a getter rather than a value, so a later change in the underlying
        // source is seen by whoever calls get.
        val servicesSuppliers = ServicesSuppliers(
            advertisingIdSupplier = Supplier { getAdvertisingId() },
            installationIdSupplier = Supplier { getInstallationId() },
            deviceFingerprintSupplier = Supplier { getDeviceFingerprint() },
            pushTokenSupplier = Supplier { getPushToken() },
            campaignKeywordsSupplier = Supplier { getCampaignKeywords() },
            sessionIdSupplier = Supplier { getSessionId() }
        )

        val authArguments = AuthArguments(
            appId = appId,
            version = version,
            suppliers = servicesSuppliers
        )

        return ServicesArguments(authArguments)
    }

    private fun getAdvertisingId(): String? {
        return advertisingIdProvider().get()
    }

    private fun getInstallationId(): String? {
        return installationIdProvider().get()
    }

    private fun getDeviceFingerprint(): String {
        return deviceFingerPrinter().getDeviceFingerprint()
    }

    private fun getPushToken(): String? {
        return pushTokenReader().read()
    }

    /**
     * Picks the first non-null of the Adjust code, the install referrer code and the remote config
     * local_cmk default, in that order. For example, a null Adjust code and a referrer code of abc
     * yield abc, and all three null yield null. The remote config value is read even when an
     * earlier code is set.
     */
    private fun getCampaignKeywords(): String? {
        return campaignState().let {
            listOfNotNull(
                    it.adjustMarketingCode,
                    it.installReferrerMarketingCode,
                    remoteConfig().forNamespace("defaults").getString("local_cmk")
                    ).firstOrNull()
        }
    }

    private fun getSessionId(): String? {
        return sessionState().getToken()
    }

}
