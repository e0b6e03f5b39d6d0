/*
 * Two outcomes of the password step: the accepted password, or an error message text.
 */
package net.jalvivia.android.reg.form.password.presenter

sealed class PasswordFormState {
    data class Success(val password: String) : PasswordFormState()
    data class Error(val message: String) : PasswordFormState()
}
