/*
 * Exception for sign-up failures; unlike most exceptions here, its message may be null.
 */
package net.jalvivia.android.reg.form.signup.core

class SignUpException(message: String?, cause: Throwable? = null) : Exception(message, cause)
