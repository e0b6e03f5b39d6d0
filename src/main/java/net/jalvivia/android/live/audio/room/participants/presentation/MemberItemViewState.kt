package net.jalvivia.android.live.audio.room.participants.presentation

import net.jalvivia.android.members.list.common.presenter.SimpleMemberViewModel

/**
 * A row of the participants grid: a member card, or a label heading a group.
 */
sealed class MemberItemViewState {
    data class Member(val member: SimpleMemberViewModel) : MemberItemViewState()
    data class Item(val label: String) : MemberItemViewState()
}
