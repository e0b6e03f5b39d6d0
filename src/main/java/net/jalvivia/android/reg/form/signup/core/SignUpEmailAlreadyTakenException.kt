/*
 * Signals that the server rejected sign-up because the email already exists.
 */
package net.jalvivia.android.reg.form.signup.core

class SignUpEmailAlreadyTakenException(val email: String) : Throwable()
