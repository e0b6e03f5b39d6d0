/*
 * Gates every SolrarenTracker call behind a feature flag that is read fresh on each call. Calls
 * made while the flag is off are dropped, not queued, and a null flag counts as off.
 */
package net.jalvivia.android.tracker

import android.webkit.WebView

class FeatureFlaggedSolrarenTracker(
    private val tracker: SolrarenTracker,
    private val featureFlip: () -> Boolean?
) : SolrarenTracker {

    override fun setOptIn(optIn: Boolean?) {
        if (isEnabled) {
            tracker.setOptIn(optIn)
        }
    }

    override fun setScreenName(screenName: String) {
        if (isEnabled) {
            tracker.setScreenName(screenName)
        }
    }

    override fun startWebViewTracking(webView: WebView) {
        if (isEnabled) {
            tracker.startWebViewTracking(webView)
        }
    }

    override fun stopWebViewTracking(webView: WebView) {
        if (isEnabled) {
            tracker.stopWebViewTracking(webView)
        }
    }

    override fun setVariable(property: String, value: String) {
        if (isEnabled) {
            tracker.setVariable(property, value)
        }
    }

    override fun start() {
        if (isEnabled) {
            tracker.start()
        }
    }

    /**
     * A getter, not a stored value, so featureFlip runs on every call: a start while off followed
     * by a setScreenName while on forwards only the setScreenName.
     */
    private val isEnabled get() = featureFlip() ?: false
}
