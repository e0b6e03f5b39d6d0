/*
 * Outcomes the sign-up screen renders; only the email-taken error carries data.
 */
package net.jalvivia.android.reg.form.signup.presenter

sealed class SignUpViewState {
    data class EmailAlreadyTakenError(val email: String) : SignUpViewState()
    object GenericError : SignUpViewState()
    object Unauthorized : SignUpViewState()
    object Success : SignUpViewState()
}
