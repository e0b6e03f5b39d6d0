/*
 * Submits a nickname and a password together from the password step.
 */
package net.jalvivia.android.reg.form.password.core

interface PasswordFormActions {

    fun submit(nickname: String, password: String)
}
