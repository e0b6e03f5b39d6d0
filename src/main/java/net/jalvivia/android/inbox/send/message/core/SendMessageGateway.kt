/*
 * Port that sends one SendMessage and fails with SendMessageException.
 */
package net.jalvivia.android.inbox.send.message.core

interface SendMessageGateway {
    @Throws(SendMessageException::class)
    fun send(message: SendMessage)
}
