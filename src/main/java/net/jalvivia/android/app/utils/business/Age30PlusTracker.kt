/*
 * Logs the age badge computed from the date of birth as a campaign screen and sends one
 * registration analytics event, but only when that badge is non-empty.
 */
package net.jalvivia.android.app.utils.business

import android.os.Bundle
import android.text.TextUtils
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.tracker.UserProfileTracker

internal class Age30PlusTracker(
        private val campaignTracker: TrackingFacade,
        private val campaignTokensComputer: AgeGroupResolver,
        private val tagManagerLogger: AnalyticsBackend
) : UserProfileTracker {

    /**
     * The gender argument is not used here; only the date of birth decides whether anything is
     * logged.
     */
    override fun setUserProfile(gender: String, dateOfBirth: String) {
        val ageBadge = campaignTokensComputer.getAgeBadge(dateOfBirth)
        if (!TextUtils.isEmpty(ageBadge)) {
            campaignTracker.logScreen(ageBadge)
            tagManagerLogger.logEvent("EVENT_REG_30plus", Bundle())
        }
    }
}
