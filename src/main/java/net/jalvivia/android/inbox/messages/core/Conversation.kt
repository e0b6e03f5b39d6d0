/*
 * Value type holding a conversation's aboId, its messages, and an optional status and quota.
 */
package net.jalvivia.android.inbox.messages.core

data class Conversation(
    val aboId : String,
    val messages : List<Message>,
    val harassmentType : ConversationStatus?,
    val conversationState : ConversationQuota?
) {
}
