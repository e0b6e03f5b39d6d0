/*
 * Blocking profile fetch whose failures surface as ProfileException, which ProfileInteractor
 * reports to its listener.
 */
package net.jalvivia.android.profilecapture.profile.core

interface ProfileDataSource {
    @Throws(ProfileException::class)
    fun fetchProfile(): ProfileData
}
