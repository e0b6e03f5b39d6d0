/*
 * The two UI outcomes the presenter emits, each carrying display text.
 */
package net.jalvivia.android.reg.form.email.presenter

sealed class EmailViewState {
    data class Error(val message: String) : EmailViewState()
    data class Success(val email: String, val message: String) : EmailViewState()
}
