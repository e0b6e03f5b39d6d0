/*
 * Contract for reading a conversation as Messages, keyed by aboId, possibly throwing
 * MessagesStoreException.
 */
package net.jalvivia.android.inbox.messages.store

import net.jalvivia.android.api.xl.models.apixl.conversation.Messages

interface MessagesSource {
    @Throws(MessagesStoreException::class)
    fun get(aboId: String): Messages?
}
