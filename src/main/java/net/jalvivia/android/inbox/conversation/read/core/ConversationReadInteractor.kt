package net.jalvivia.android.inbox.conversation.read.core

class ConversationReadInteractor(
    private val repository: ConversationReadRepository,
    private val presenter: ConversationReadCallback
) : ConversationRead {

    override fun markAsRead(threadId: String, messageId: String?, contactId: String) {
        // Only ConversationReadException is turned into onError; any other exception escapes to
        // the caller.
        try {
            repository.markAsRead(threadId, messageId, contactId)
            presenter.onSuccess()
        } catch (e: ConversationReadException) {
            presenter.onError(e)
        }
    }

}
