/*
 * Failure of a previous-profile payment fetch; the interactor passes it to onError.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.core

class PreviousProfilePaymentException(message: String? = null, throwable: Throwable? = null) : Exception(message, throwable)
