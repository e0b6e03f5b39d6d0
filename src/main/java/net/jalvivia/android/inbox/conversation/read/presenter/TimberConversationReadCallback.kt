package net.jalvivia.android.inbox.conversation.read.presenter

import net.jalvivia.android.inbox.conversation.read.core.ConversationReadCallback
import timber.log.Timber

/**
 * Only logs the outcome; nothing here reaches the user.
 */
class TimberConversationReadCallback() : ConversationReadCallback {

    override fun onError(cause: Throwable) {
        Timber.e(cause)
    }

    override fun onSuccess() {
        Timber.d("Conversation read")
    }
}
