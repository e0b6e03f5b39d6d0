package net.jalvivia.android.inbox.invitations.cards.conversation.core

import net.jalvivia.android.inbox.messages.core.Message2

/** An invitation card: whether its member may be read, and the messages it shows. */
data class ConversationCard(
    val aboId: String,
    val isAuthorized: Boolean,
    val hasConversation: Boolean,
    val nickname: String = "",
    val messages: List<Message2> = emptyList()
)

interface ConversationCardRepository {
    fun loadCard(aboId: String, nickname: String, lastMessage: Message2): ConversationCard
}

interface ConversationCardListener {
    fun onError(cause: Throwable)
    fun showInvitations(entity: ConversationCard, isWithoutResponse: Boolean)
}
