/*
 * Turns interactor outcomes into view states pushed through the supplied callback. Errors are
 * logged with Timber before Error is emitted, while success emits Success without logging.
 */
package net.jalvivia.android.inbox.send.message.presentation

import net.jalvivia.android.inbox.send.message.core.SendMessageResultHandler
import net.jalvivia.android.inbox.send.message.core.SendMessageViewState
import timber.log.Timber

class SendMessagePresenter(
    private val view: (SendMessageViewState) -> Unit
) : SendMessageResultHandler {

    override fun onError(cause: Throwable) {
        Timber.e(cause)
        view(SendMessageViewState.Error)
    }

    override fun onSuccess() =
        view(SendMessageViewState.Success)
}
