/*
 * Exception with a required message and an optional underlying cause.
 */
package net.jalvivia.android.reg.form.password.core

class PasswordRegformException(message: String, cause: Throwable? = null) : Exception(message, cause)
