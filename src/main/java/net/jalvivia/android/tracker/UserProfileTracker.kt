/*
 * Contract for passing a user's gender and date of birth, both as strings, to a tracker.
 */
package net.jalvivia.android.tracker

interface UserProfileTracker {

    fun setUserProfile(gender: String, dateOfBirth: String)
}
