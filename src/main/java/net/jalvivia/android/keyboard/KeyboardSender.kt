package net.jalvivia.android.keyboard

/**
 * Receives what the keyboard sends: the message type ("text", "giphy", "spotify") and its content.
 */
interface KeyboardSender {
    fun send(type: String, content: String)
}
