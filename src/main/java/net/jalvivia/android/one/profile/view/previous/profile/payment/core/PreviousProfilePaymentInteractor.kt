/*
 * Loads the previous-profile payment for an aboId and reports through a presenter.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.core

interface PreviousProfilePaymentInteractor {
    fun load(aboId: String)
}
