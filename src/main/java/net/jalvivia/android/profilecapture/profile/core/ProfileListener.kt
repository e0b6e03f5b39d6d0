/*
 * Callbacks that ProfileInteractor.fetch uses to report loaded profile data or a ProfileException.
 */
package net.jalvivia.android.profilecapture.profile.core

interface ProfileListener {
    fun onProfileLoaded(profile: ProfileData)
    fun onProfileError(exception: ProfileException)
}
