/*
 * Declares callbacks for the cancel and payment button clicks.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.listeners

interface PreviousProfilePaymentListener {

    fun onCancelClicked()

    fun onPaymentClicked()

}
