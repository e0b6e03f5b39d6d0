/*
 * Marks a thread read for a contact; the message id may be null.
 */
package net.jalvivia.android.inbox.conversation.read.core

interface ConversationRead {
    fun markAsRead(threadId: String, messageId: String?, contactId: String)
}
