package net.jalvivia.android.inbox.invitations.list.legacy.presentation

import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData

/** An invitation's conversation as its card shows it; the subscribe block shows while no conversation exists. */
data class ConversationState(
    val messages: List<InvitationMessageViewData>,
    val cancelText: String,
    val isSubscribeVisible: Boolean,
    val subscribeText: String,
    val memberId: String
)
