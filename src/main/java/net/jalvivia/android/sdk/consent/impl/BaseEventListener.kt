package net.jalvivia.android.sdk.consent.impl

import com.onetrust.otpublishers.headless.Public.OTEventListener

/**
 * Consent UI listener that ignores every event; subclasses override the ones they handle.
 */
abstract class BaseEventListener : OTEventListener() {
    override fun onShowBanner() {}
    override fun onHideBanner() {}
    override fun onBannerClickedAcceptAll() {}
    override fun onBannerClickedRejectAll() {}
    override fun onPreferenceCenterAcceptAll() {}
    override fun onPreferenceCenterRejectAll() {}
    override fun onPreferenceCenterConfirmChoices() {}
}
