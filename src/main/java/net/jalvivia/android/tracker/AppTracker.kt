package net.jalvivia.android.tracker

/**
 * App-wide analytics calls: screens, virtual pages, events, purchases and dimensions.
 */
interface AppTracker {
    fun trackScreen(screen: String?)

    fun trackPage(virtualPageName: String)

    fun trackEvent(category: String?, action: String?, label: String? = null)

    fun trackPurchase(category: String?, action: String?, label: String?, value: Long?)

    fun trackDimensions(map: Map<String, String>)
}
