/*
 * Receives the password step's outcome: an error, or the accepted password.
 */
package net.jalvivia.android.reg.form.password.core

interface PasswordPresenter {

    fun showError(e: Throwable)

    fun showPasswordValid(password: String)
}
