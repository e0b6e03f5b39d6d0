/*
 * Entry point that sends one SendMessage and returns nothing.
 */
package net.jalvivia.android.inbox.send.message.core

interface SendMessageUseCase {
    fun send(message: SendMessage)
}
