/*
 * Implements reset as a purchase report: each call sends a fixed action token with the APP_SALE
 * commission group params, then a purchase analytics event; it holds no state.
 */
package net.jalvivia.android.app.utils.business

import android.os.Bundle
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.ResettableTracker
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.tracker.commissionGroupParams

class PurchaseTracker(
    private val campaignTracker: TrackingFacade,
    private val tagManagerLogger: AnalyticsBackend
) : ResettableTracker {

    override fun reset() {
        campaignTracker.trackAction("eunhad", commissionGroupParams("APP_SALE"))
        tagManagerLogger.logEvent("EVENT_PURCHASE", Bundle())
    }
}
