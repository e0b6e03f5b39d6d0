package net.jalvivia.android.inbox.write.helpers

import net.jalvivia.android.inbox.messages.presentation.InvitationMessageViewData

/**
 * Keeps the messages on screen so the composer's searches can start from the conversation.
 */
class WriteHelper {
    var messages: List<InvitationMessageViewData> = emptyList()
        private set

    fun setMessages(messages: List<InvitationMessageViewData>) {
        this.messages = messages
    }

    /** The newest text message's content, or null when there is none. */
    fun lastText(): String? = messages.firstOrNull { it.type == "text" && !it.content.isNullOrBlank() }?.content?.toString()
}
