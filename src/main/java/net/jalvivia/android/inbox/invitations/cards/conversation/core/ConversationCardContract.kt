package net.jalvivia.android.inbox.invitations.cards.conversation.core

import net.jalvivia.android.inbox.messages.core.Message

/** An invitation card: whether its member may be read, and the messages it shows. */
data class ConversationCard(
    val aboId: String,
    val isAuthorized: Boolean,
    val hasConversation: Boolean,
    val nickname: String = "",
    val messages: List<Message> = emptyList()
)

interface ConversationCardRepository {
    fun loadCard(aboId: String, nickname: String, lastMessage: Message): ConversationCard
}

interface ConversationCardListener {
    fun onError(cause: Throwable)
    fun showInvitations(entity: ConversationCard, isWithoutResponse: Boolean)
}
