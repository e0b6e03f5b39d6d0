/*
 * Reports an interaction's outcome: success, general failure or payment failure.
 */
package net.jalvivia.android.members.interactions.single.core

internal interface SingleInteractionPresenter {

    fun onSingleError(error: Throwable)

    fun onSuccess()

    fun onPaymentError(error: Throwable)

}
