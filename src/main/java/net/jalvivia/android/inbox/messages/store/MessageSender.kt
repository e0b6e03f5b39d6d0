/*
 * Contract for posting an outgoing message, with failures reported as MessagesStoreException.
 */
package net.jalvivia.android.inbox.messages.store

import net.jalvivia.android.api.xl.models.apixl.conversation.PostMessage

interface MessageSender {
    @Throws(MessagesStoreException::class)
    fun postMessage(postMessage: PostMessage)
}
