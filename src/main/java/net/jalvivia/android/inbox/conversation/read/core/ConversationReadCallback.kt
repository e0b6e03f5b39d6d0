/*
 * Receives the outcome of a mark-as-read: success, or the failure's cause.
 */
package net.jalvivia.android.inbox.conversation.read.core

interface ConversationReadCallback {
    fun onError(cause: Throwable)
    fun onSuccess()
}
