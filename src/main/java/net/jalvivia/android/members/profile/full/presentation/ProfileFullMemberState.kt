/*
 * Models three outcomes for a full profile: a member or a disabled member, each carrying a
 * ProfileFullMemberViewModel, or an unavailable profile with no data.
 */
package net.jalvivia.android.members.profile.full.presentation

sealed class ProfileFullMemberState {

    data class Member(val profileFullMemberViewModel: ProfileFullMemberViewModel) : ProfileFullMemberState()

    data class MemberDisabled(val profileFullMemberViewModel: ProfileFullMemberViewModel) : ProfileFullMemberState()

    object Unavailable : ProfileFullMemberState()
}
