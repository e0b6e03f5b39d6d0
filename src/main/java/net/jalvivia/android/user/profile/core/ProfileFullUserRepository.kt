/*
 * Gives the full profile directly as the return value of fetchProfile.
 */
package net.jalvivia.android.user.profile.core

interface ProfileFullUserRepository {
    fun fetchProfile(): ProfileFullUser
}
