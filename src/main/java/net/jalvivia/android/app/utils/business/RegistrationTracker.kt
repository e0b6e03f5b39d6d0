/*
 * Implements clear as a registration report: each call sends a fixed action token with the
 * LEAD_APP commission group params, then a registration analytics event; it holds no state.
 */
package net.jalvivia.android.app.utils.business

import android.os.Bundle
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.ClearableTracker
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.tracker.commissionGroupParams

class RegistrationTracker(
    private val campaignTracker: TrackingFacade,
    private val tagManagerLogger: AnalyticsBackend
) : ClearableTracker {

    override fun clear() {
        campaignTracker.trackAction("cwr4d4", commissionGroupParams("LEAD_APP"))
        tagManagerLogger.logEvent("EVENT_REGISTRATION", Bundle())
    }
}
