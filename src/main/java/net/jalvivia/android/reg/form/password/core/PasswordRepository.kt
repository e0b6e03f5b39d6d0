/*
 * Validates a password with its nickname; with no return value, rejection can only be signalled by
 * throwing.
 */
package net.jalvivia.android.reg.form.password.core

interface PasswordRepository {

    fun validate(nickname: String, password: String)
}
