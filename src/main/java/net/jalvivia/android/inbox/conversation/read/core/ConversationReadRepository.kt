/*
 * Storage-side mark-as-read, which reports failure only by throwing ConversationReadException, an
 * Exception carrying a message and an optional cause.
 */
package net.jalvivia.android.inbox.conversation.read.core

interface ConversationReadRepository {
    @Throws(ConversationReadException::class)
    fun markAsRead(threadId: String, messageId: String?, contactId: String)
}

class ConversationReadException(message: String?, cause: Throwable? = null) : Exception(message, cause)
