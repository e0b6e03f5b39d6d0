/*
 * Outcome of one interaction: success, a general failure, or a payment error.
 */
package net.jalvivia.android.members.interactions.single.presentation

sealed class InteractionViewState {
    object Success : InteractionViewState()
    object SingleError : InteractionViewState()
    object PaymentError : InteractionViewState()
}
