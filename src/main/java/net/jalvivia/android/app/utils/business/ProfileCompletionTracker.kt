/*
 * Implements sync by logging a fixed screen token and then a profile-completion analytics event,
 * on every call, with no state or guard.
 */
package net.jalvivia.android.app.utils.business

import android.os.Bundle
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.SyncableTracker
import net.jalvivia.android.tracker.TrackingFacade

internal class ProfileCompletionTracker(
    private val campaignTracker: TrackingFacade,
    private val tagManagerLogger: AnalyticsBackend
) : SyncableTracker {

    override fun sync() {
        campaignTracker.logScreen("q32zpi")
        tagManagerLogger.logEvent("EVENT_PROFILE_COMPLETION", Bundle())
    }
}
