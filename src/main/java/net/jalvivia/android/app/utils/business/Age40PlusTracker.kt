/*
 * Logs each non-empty badge computed from gender and date of birth as a campaign screen, then
 * sends one registration event if any badge remained.
 */
package net.jalvivia.android.app.utils.business

import android.os.Bundle
import net.jalvivia.android.tracker.AnalyticsBackend
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.tracker.UserProfileTracker

internal class Age40PlusTracker(
        private val campaignTracker: TrackingFacade,
        private val campaignTokensComputer: AgeGroupResolver,
        private val tagManagerLogger: AnalyticsBackend
) : UserProfileTracker {

    override fun setUserProfile(gender: String, dateOfBirth: String) {
        // Empty badges are dropped first, so a result like ["a", "", "b"] logs two screens and
        // still sends the event only once.
        val badges = campaignTokensComputer.getBadges(gender, dateOfBirth).filterNot(String::isEmpty)
        badges.forEach(campaignTracker::logScreen)

        if(badges.isNotEmpty()) {
            tagManagerLogger.logEvent("EVENT_REG_40plus", Bundle())
        }
    }
}
