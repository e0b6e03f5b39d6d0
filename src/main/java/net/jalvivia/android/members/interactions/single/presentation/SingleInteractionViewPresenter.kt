/*
 * Turns core interaction outcomes into view states pushed to a single callback, and logs both
 * error kinds with Timber first.
 */
package net.jalvivia.android.members.interactions.single.presentation

import net.jalvivia.android.members.interactions.single.core.SingleInteractionPresenter
import timber.log.Timber

internal class SingleInteractionViewPresenter(
        private val view: (InteractionViewState) -> (Unit)
): SingleInteractionPresenter {

    override fun onSingleError(error: Throwable) {
        Timber.e(error)
        view(InteractionViewState.SingleError)
    }

    override fun onSuccess() {
        // Success carries no error, so it is the one outcome that is not logged.
        view(InteractionViewState.Success)
    }

    override fun onPaymentError(error: Throwable) {
        Timber.e(error)
        view(InteractionViewState.PaymentError)
    }
}
