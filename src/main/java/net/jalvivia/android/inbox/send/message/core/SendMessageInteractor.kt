/*
 * Runs one send and reports its outcome: onSuccess only after the gateway returns, and onError for
 * SendMessageException. Other exceptions propagate to the calling coroutine.
 */
package net.jalvivia.android.inbox.send.message.core

class SendMessageInteractor(
    private val repository: SendMessageGateway,
    private val presenter: SendMessageResultHandler
) : SendMessageUseCase {

    override fun send(message: SendMessage) {
        try {
            repository.send(message)
            presenter.onSuccess()
        } catch (error: SendMessageException) {
            presenter.onError(error)
        }
    }
}
