/*
 * Receives the outcome of a payment load: either the loaded payment or its exception.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.core

interface PreviousProfilePaymentPresenter {
    fun onError(e: PreviousProfilePaymentException)
    fun onPaymentLoaded(previousProfilePayment: PreviousProfilePayment)
}
