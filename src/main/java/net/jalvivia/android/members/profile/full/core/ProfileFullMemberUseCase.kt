/*
 * Starts loading the full profile for an aboId; no result is returned.
 */
package net.jalvivia.android.members.profile.full.core

interface ProfileFullMemberUseCase {
    fun load(aboId: String)
}
