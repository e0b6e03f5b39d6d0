/*
 * Turns a user's gender and date of birth into an age-group label through the resolver, then
 * passes that label to the tracking facade's logScreen, skipping the call when the resolver
 * returns null or an empty label.
 */
package net.jalvivia.android.app.utils.business

import android.text.TextUtils
import net.jalvivia.android.tracker.TrackingFacade
import net.jalvivia.android.tracker.UserProfileTracker

internal class CampaignDataTracker(
    private val campaignTracker: TrackingFacade,
    private val campaignTokensComputer: AgeGroupResolver
) : UserProfileTracker {

    override fun setUserProfile(gender: String, dateOfBirth: String) {
        val ageStatsGroup = campaignTokensComputer.getAgeGroupLabel(true, gender, dateOfBirth)
        // Do not report if empty
        if (!TextUtils.isEmpty(ageStatsGroup)) {
            campaignTracker.logScreen(ageStatsGroup)
        }
    }
}
