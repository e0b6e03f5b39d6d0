/*
 * Receives the outcome of a full-profile load: the profile or the failure.
 */
package net.jalvivia.android.user.profile.core

interface ProfileFullUserPresenter {
    fun onError(throwable: Throwable)
    fun onProfileLoaded(profile: ProfileFullUser)
}
