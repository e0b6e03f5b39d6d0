package net.jalvivia.android.inbox.conversation.read.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.conversation.ThreadRead
import net.jalvivia.android.api.xl.services.ThreadActionService
import net.jalvivia.android.inbox.conversation.read.core.ConversationReadException
import net.jalvivia.android.inbox.conversation.read.core.ConversationReadRepository

class XlConversationReadRepository(private val service: ThreadActionService): ConversationReadRepository {

    @Throws(ConversationReadException::class)
    override fun markAsRead(threadId: String, messageId: String?, contactId: String) {
        val response =
                try {
                    service.readThread(threadId, ThreadRead(messageId, contactId))
                } catch (e: XlException) {
                    // Transport failures are rewrapped so the interactor's single catch covers
                    // them.
                    throw ConversationReadException("Network error", e)
                }
        // A response that arrives but is not successful is also an error, with its code in the
        // message.
        if (!response.isSuccessful) {
            throw ConversationReadException("Request not successful (${response.code})", response.throwable)
        }
    }
}
