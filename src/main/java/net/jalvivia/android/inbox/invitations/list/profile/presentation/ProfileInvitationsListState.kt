package net.jalvivia.android.inbox.invitations.list.profile.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.inbox.messages.core.Message

/**
 * Each fetch pushes exactly one of these states to the view.
 */
sealed class ProfileInvitationsListState {


    /**
     * Parcelable so the state can be saved. Parcelize needs Message and FlowCareViewData to be
     * parcelable too.
     */
    @Parcelize
    data class FirstInvitation(
        val title: String,
        val aboId: String,
        val threadId: String,
        val lastMessage: Message,
        val flowCareViewData: FlowCareViewData,
    ) : Parcelable, ProfileInvitationsListState()

    object Error : ProfileInvitationsListState()

    object Empty : ProfileInvitationsListState()
}
