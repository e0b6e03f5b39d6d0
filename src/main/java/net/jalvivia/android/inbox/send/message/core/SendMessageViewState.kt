package net.jalvivia.android.inbox.send.message.core

/**
 * Outcome of one send.
 */
sealed class SendMessageViewState {
    object Success : SendMessageViewState()
    object Error : SendMessageViewState()
}
