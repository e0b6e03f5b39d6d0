/*
 * Callback that receives a send's outcome: success, or an error with its cause.
 */
package net.jalvivia.android.inbox.send.message.core

interface SendMessageResultHandler {
    fun onError(cause: Throwable)
    fun onSuccess()
}
