/*
 * Maps a product type name to an offer code, logs that code as a campaign screen and sends one
 * analytics event chosen by the code.
 */
package net.jalvivia.android.app.utils.business

import android.os.Bundle
import android.text.TextUtils
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.PageTracker
import net.jalvivia.android.tracker.TrackingFacade

class SubscriptionTracker(
        private val campaignTracker: TrackingFacade,
        private val campaignTokensComputer: AgeGroupResolver,
        private val tagManagerLogger: AnalyticsBackend
) : PageTracker {

    override fun trackPage(productTypeName: String) {
        // An empty name returns before the resolver is asked, so nothing is logged.
        if (TextUtils.isEmpty(productTypeName)) {
            return
        }
        val offerCode = campaignTokensComputer.getOfferCode(productTypeName)
        if (!TextUtils.isEmpty(offerCode)) {

            campaignTracker.logScreen(offerCode)
            // Only the code "o05uk4" gives EVENT_SUBS; any other non-empty code gives EVENT_NRC.
            val analyticsTagEvent = if (offerCode == "o05uk4") "EVENT_SUBS" else "EVENT_NRC"
            tagManagerLogger.logEvent(analyticsTagEvent, Bundle())
        }
    }
}
