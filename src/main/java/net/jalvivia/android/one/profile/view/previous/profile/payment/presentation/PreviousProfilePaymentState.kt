/*
 * The payment view receives either the single Error object or a Success carrying the avatar, a
 * placeholder drawable id and two ready strings.
 */
package net.jalvivia.android.one.profile.view.previous.profile.payment.presentation

sealed class PreviousProfilePaymentState {

    object Error : PreviousProfilePaymentState()

    data class Success(
        val previousProfileAvatar: String?,
        val placeHolder: Int,
        val cancelButtonLabel: String,
        val description: String
    ) : PreviousProfilePaymentState()

}
