package net.jalvivia.android.inbox.invitations.list.legacy.presentation

import net.jalvivia.android.inbox.invitations.list.profile.presentation.ProfileInvitationsListState

/** Each refresh of the legacy list ends in one of these states. */
sealed class ListState {
    data class Loaded(val viewData: InvitationList) : ListState()
    object Empty : ListState()
    data class Error(val viewData: ListErrorViewData) : ListState()
}

data class ListErrorViewData(val description: String)

/** The received invitations: the count in the title and the first invitation, the one that gets a card. */
class InvitationList(private val first: ProfileInvitationsListState.FirstInvitation) {

    fun sectionTitle(): String = first.title

    fun toViewData(): List<ProfileViewData> = listOf(
        ProfileViewData(
            threadId = first.threadId,
            aboId = first.aboId,
            nickname = first.flowCareViewData.nickname,
            title = first.flowCareViewData.nickname,
            subtitle = first.title,
            preview = InvitationPreview(first.lastMessage),
            flowCareViewData = first.flowCareViewData
        )
    )
}

/** The received invitations' states as the legacy list shows them; an error shows errorText. */
fun ProfileInvitationsListState.toListState(errorText: String): ListState = when (this) {
    is ProfileInvitationsListState.FirstInvitation -> ListState.Loaded(InvitationList(this))
    is ProfileInvitationsListState.Empty -> ListState.Empty
    is ProfileInvitationsListState.Error -> ListState.Error(ListErrorViewData(errorText))
}
