/*
 * Implements the consent manager on the OneTrust headless SDK. Status reads and banner checks use
 * a lazily created SDK instance. Showing the banner or preference center first starts a fresh
 * instance, stores it as the cached one, and runs a success or failure handler from the start
 * callback. Observation does not touch the SDK: it registers a broadcast receiver, filtered on the
 * given ID as the action, for the started part of a lifecycle. Raw int statuses are mapped to
 * true, false or null.
 */
package net.jalvivia.android.sdk.consent.impl

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import java.util.Locale
import net.jalvivia.android.sdk.consent.ConsentListener
import net.jalvivia.android.sdk.consent.ConsentManager
import timber.log.Timber

class OneTrustConsentManager(
    private val context: Context,
    private val id: String,
) : ConsentManager {

    /**
     * Holds the last SDK created either by the getter below or by withSdk; withSdk overwrites it
     * on every banner or preference-center request.
     */
    private var cachedOneTrustSdk: OTPublishersHeadlessSDK? = null
    /**
     * Creates and caches an SDK only when none exists yet; later reads reuse it until withSdk
     * replaces it.
     */
    private val oneTrustSdk: OTPublishersHeadlessSDK
        get() = (cachedOneTrustSdk ?: OTPublishersHeadlessSDK(context)
            .also { cachedOneTrustSdk = it })

    override fun showBanner(activity: Activity, listener: ConsentListener) {
        // The event listener is added only after the SDK start succeeds; on failure the caller
        // gets onBannerFailed and nothing is shown.
        withSdk(
            failureHandler = {
                listener.onBannerFailed()
                Timber.tag("Consent").e("Not able to start banner")
            },
            successHandler = {
                it.addEventListener(object : BaseEventListener() {
                    override fun onShowBanner() {
                        listener.onBannerShown()
                    }

                    // Any of the close or choice events below ends the banner: the caller hears
                    // onBannerDismissed, and a DefaultEventListener is added to the same SDK
                    // instance.
                    private fun dismissBanner() {
                        listener.onBannerDismissed()
                        it.addEventListener(DefaultEventListener())
                    }

                    override fun onHideBanner() {
                        dismissBanner()
                    }

                    override fun onBannerClickedRejectAll() {
                        dismissBanner()
                    }

                    override fun onBannerClickedAcceptAll() {
                        dismissBanner()
                    }

                    override fun onPreferenceCenterAcceptAll() {
                        dismissBanner()
                    }

                    override fun onPreferenceCenterRejectAll() {
                        dismissBanner()
                    }

                    override fun onPreferenceCenterConfirmChoices() {
                        dismissBanner()
                    }
                })
                if (activity is AppCompatActivity && !activity.supportFragmentManager.isStateSaved) {
                    // setupUI runs only for an AppCompatActivity whose fragment state is not yet
                    // saved; otherwise it is not called and no listener method is invoked here.
                    it.setupUI(activity, 0)
                }
            }
        )
    }

    override fun showPreferenceCenter(activity: Activity) {
        withSdk(
            failureHandler = {
                Timber.tag("Consent").e("Not able to start preference manager")
            },
            successHandler = {
                if (activity is AppCompatActivity && !activity.supportFragmentManager.isStateSaved) {
                    // Same guard as the banner: without an AppCompatActivity whose state is
                    // unsaved, the preference center is not opened and nothing is logged.
                    it.showPreferenceCenterUI(activity)
                }
            })
    }

    override fun shouldShowBanner(): Boolean? {
        return oneTrustSdk.shouldShowBanner()
    }

    override fun isBannerShown(): Boolean? {
        // The SDK returns an int, mapped like consent values: 1 gives true, 0 gives false, -1
        // gives null.
        return mapStatus(oneTrustSdk.isBannerShown(context))
    }

    override fun observeGroup(lifecycle: Lifecycle, groupId: String, observer: (Boolean?) -> Unit) {
        // Each call adds a new lifecycle observer with its own receiver; the group ID serves as
        // the broadcast action to filter on.
        val receiver = ConsentReceiver("groupId", observer)
        val intentFilter = IntentFilter(groupId)
        lifecycle.addObserver(ConsentLifecycleObserver(context, receiver, intentFilter))
    }

    override fun observeId(lifecycle: Lifecycle, id: String, observer: (Boolean?) -> Unit) {
        val receiver = ConsentReceiver("id", observer)
        val intentFilter = IntentFilter(id)
        lifecycle.addObserver(ConsentLifecycleObserver(context, receiver, intentFilter))
    }

    override fun readSdkConsent(id: String): Boolean? {
        // Reads through the cached SDK, creating one if needed, and logs the mapped value; unknown
        // ints become null.
        val value = mapStatus(oneTrustSdk.getConsentStatusForSDKId(id))
        Timber.tag("Consent").d("Read: id=$id, value=$value")
        return value
    }

    override fun readGroupConsent(groupId: String): Boolean? {
        val value = mapStatus(oneTrustSdk.getConsentStatusForGroupId(groupId))
        Timber.tag("Consent").d("Read: groupId=$groupId, value=$value")
        return value
    }

    // Starts a new SDK instance, which becomes the cached one, and hands it to one of the handlers.
    private fun withSdk(failureHandler: (OTPublishersHeadlessSDK) -> Unit, successHandler: (OTPublishersHeadlessSDK) -> Unit) {
        // A new instance on every call rather than the cached one, started with this manager's ID
        // and the current locale.
        val oneTrustSdk = OTPublishersHeadlessSDK(context)
        val locale = Locale.getDefault()
        // Country code and language both come from the device default locale at call time.
        val sdkParams = OTSdkParams.SdkParamsBuilder
            .newInstance()
            .setOTCountryCode(locale.country)
            .shouldCreateProfile("true")
            .setOtBannerHeightRatio("two_third")
            .build()
        oneTrustSdk.startSDK(
            "cdn.cookielaw.org",
            id,
            locale.language,
            sdkParams,
            object : OTCallback {
                override fun onSuccess(response: OTResponse) {
                    successHandler.invoke(oneTrustSdk)
                }

                override fun onFailure(response: OTResponse) {
                    Timber.e(response.toString())
                    failureHandler.invoke(oneTrustSdk)
                }
            }
        )
        // Caching happens as soon as startSDK returns, whether or not the callback later reports
        // success.
        cachedOneTrustSdk = oneTrustSdk
    }

    companion object
}
