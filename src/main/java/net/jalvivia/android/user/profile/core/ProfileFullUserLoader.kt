/*
 * Starts a full-profile load; the call itself returns no value.
 */
package net.jalvivia.android.user.profile.core

interface ProfileFullUserLoader {
    fun loadProfile()
}
