/*
 * Adapts a core send request to the conversation API. It builds a mail-channel Message addressed
 * to the receiver's thread link, wraps it with origin metadata in a PostMessage, and posts it
 * through the MessageSender. Store failures are rethrown as SendMessageException, so the core
 * layer sees only its own error type.
 */
package net.jalvivia.android.inbox.send.message.repository

import net.jalvivia.android.api.xl.models.apixl.conversation.Links
import net.jalvivia.android.api.xl.models.apixl.conversation.Message
import net.jalvivia.android.api.xl.models.apixl.conversation.Meta
import net.jalvivia.android.api.xl.models.apixl.conversation.PostMessage
import net.jalvivia.android.api.xl.models.apixl.conversation.ThreadLink
import net.jalvivia.android.api.xl.models.enums.MessageChannel
import net.jalvivia.android.inbox.messages.store.MessageSender
import net.jalvivia.android.inbox.messages.store.MessagesStoreException
import net.jalvivia.android.inbox.send.message.core.SendMessage
import net.jalvivia.android.inbox.send.message.core.SendMessageException
import net.jalvivia.android.inbox.send.message.core.SendMessageGateway

class SendMessageRepository(
    private val store: MessageSender
) : SendMessageGateway {

    override fun send(message: SendMessage) {
        // Inside with, type, content, receiverAboId and origin below refer to the SendMessage
        // fields.
        with(message) {
            // The channel is always mail, whatever value type carries.
            val conversationMessage = Message(
                type = type,
                content = content,
                channel = MessageChannel.MAIL.value,
                links = Links(
                    receiver = ThreadLink(receiverAboId)
                )
            )
            val postMessage = PostMessage(
                messages = conversationMessage,
                meta = Meta(origin = origin)
            )
            try {
                store.postMessage(postMessage)
            } catch (error: MessagesStoreException) {
                throw SendMessageException(cause = error)
            }
        }
    }
}
