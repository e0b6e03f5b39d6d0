/*
 * Carries a password error code from the repository to the presenter as a throwable.
 */
package net.jalvivia.android.reg.form.password.core

class PasswordFormatException(val errorCode: PasswordError) : Throwable()
