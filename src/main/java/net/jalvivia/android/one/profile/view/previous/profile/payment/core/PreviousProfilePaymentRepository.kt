/*
 * Fetches the previous-profile payment for an aboId, or throws PreviousProfilePaymentException on
 * failure.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.core

interface PreviousProfilePaymentRepository {
    @Throws(PreviousProfilePaymentException::class)
    fun fetchPayment(aboId: String): PreviousProfilePayment
}
