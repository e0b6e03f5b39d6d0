/*
 * Receives the email step's outcome: an error, or the accepted address.
 */
package net.jalvivia.android.reg.form.email.core

interface EmailResultListener {

    fun showError(e: Throwable)

    fun showSuccess(email: String)
}
