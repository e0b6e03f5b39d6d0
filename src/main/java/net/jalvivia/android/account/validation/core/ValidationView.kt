/*
 * Receives one validation outcome: success, a failure cause, or a refused field's message.
 */
package net.jalvivia.android.account.validation.core

interface ValidationView {
    fun onValidationSuccess()
    fun onValidationError(throwable: Throwable)
    fun showFieldError(field: String)
}
