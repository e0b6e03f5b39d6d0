/*
 * Turns delete outcomes into view states for the view callback, logging errors with Timber before
 * the error state is emitted.
 */
package net.jalvivia.android.inbox.thread.delete.presentation

import net.jalvivia.android.inbox.thread.delete.core.DeleteThreadPresenter
import timber.log.Timber

class DeleteThreadViewPresenter(
    val view: (DeleteThreadViewState) -> Unit
) : DeleteThreadPresenter {
    override fun onError(error: Throwable) {
        Timber.e(error)
        view(DeleteThreadViewState.DeleteThreadErrorState)
    }

    override fun onSuccess() {
        view(DeleteThreadViewState.DeleteThreadSuccessState)
    }
}
