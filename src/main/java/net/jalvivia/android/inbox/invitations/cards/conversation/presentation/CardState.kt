/*
 * The two outcomes a conversation card can display: a failure with no data, or ready conversation
 * view data.
 */
package net.jalvivia.android.inbox.invitations.cards.conversation.presentation

import net.jalvivia.android.inbox.invitations.list.legacy.presentation.ConversationState

sealed class CardState {
    object Error : CardState()
    data class Conversation(val viewData: ConversationState) : CardState()
}
