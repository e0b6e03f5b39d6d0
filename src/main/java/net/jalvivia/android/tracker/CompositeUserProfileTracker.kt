/*
 * Fans one setUserProfile call out to every tracker in list order; an empty list does nothing.
 */
package net.jalvivia.android.tracker

class CompositeUserProfileTracker(
        private val trackers : List<UserProfileTracker>
    ) : UserProfileTracker {

    override fun setUserProfile(gender: String, dateOfBirth: String) {
        trackers.forEach { tracker -> tracker.setUserProfile(gender, dateOfBirth) }
    }
}
