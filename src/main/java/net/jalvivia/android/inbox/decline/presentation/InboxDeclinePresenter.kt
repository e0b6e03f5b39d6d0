/*
 * Adapts DeclinePresenter calls into view states handed to a callback.
 */
package net.jalvivia.android.inbox.decline.presentation

import net.jalvivia.android.inbox.decline.core.DeclinePresenter
import timber.log.Timber

class InboxDeclinePresenter(
    private val onResult: (DeclineInvitationViewState) -> Unit
) : DeclinePresenter {

    override fun onDeclined(title: String, message: String) =
        onResult(DeclineInvitationViewState.Success(title, message))

    override fun onError(cause: Throwable) {
        // The cause is logged here, because the state passed on carries no detail: Error is a
        // single object.
        Timber.e(cause)
        onResult(DeclineInvitationViewState.Error)
    }
}
