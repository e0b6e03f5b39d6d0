/*
 * Fetches the payment data for an aboId from the repository and hands it to the presenter, or
 * sends a PreviousProfilePaymentException to presenter.onError instead.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.core

class PreviousProfilePaymentInteractorImpl(
    val repository: PreviousProfilePaymentRepository,
    val presenter: PreviousProfilePaymentPresenter
) : PreviousProfilePaymentInteractor {

    override fun load(aboId: String) {
        // The call runs on the caller's thread, and any other exception type propagates.
        try {
            val previousProfilePayment = repository.fetchPayment(aboId = aboId)
            presenter.onPaymentLoaded(previousProfilePayment = previousProfilePayment)
        } catch (exception: PreviousProfilePaymentException) {
            presenter.onError(exception)
        }
    }

}
