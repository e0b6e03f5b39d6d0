/*
 * Forwards every AppTracker call unchanged except trackScreen, which drops null screens and
 * repeats of the last screen sent.
 */
package net.jalvivia.android.tracker

class DelegatingAppTracker(
    private val appTracker: AppTracker
) : AppTracker {

    /**
     * Set only after a forward, so the screens "a", "a", "b", "a" send "a", "b", "a"; equal
     * strings count as repeats.
     */
    private var lastScreen: String? = null

    override fun trackScreen(screen: String?) {
        screen?.let {
            if (it != lastScreen) {
                appTracker.trackScreen(it)
                lastScreen = it
            }
        }
    }

    override fun trackPage(virtualPageName: String) {
        appTracker.trackPage(virtualPageName)
    }

    override fun trackEvent(category: String?, action: String?, label: String?) {
        appTracker.trackEvent(category, action, label)
    }

    override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) {
        appTracker.trackPurchase(category, action, label, value)
    }

    override fun trackDimensions(map: Map<String, String>) {
        appTracker.trackDimensions(map)
    }
}
