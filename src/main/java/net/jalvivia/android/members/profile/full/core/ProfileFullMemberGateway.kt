/*
 * Returns the full profile of the member with the given aboId.
 */
package net.jalvivia.android.members.profile.full.core

interface ProfileFullMemberGateway {
    fun fetchProfile(aboId: String): ProfileFullMember
}
