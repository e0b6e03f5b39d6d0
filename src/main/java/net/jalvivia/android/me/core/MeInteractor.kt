/*
 * Contract that starts loading the member's own profile.
 */
package net.jalvivia.android.me.core

interface MeInteractor {
    fun loadMember()
}
