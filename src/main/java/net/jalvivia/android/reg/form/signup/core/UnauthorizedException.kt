/*
 * Exception with a required message and optional cause, separate from SignUpException so callers
 * can catch it apart.
 */
package net.jalvivia.android.reg.form.signup.core

class UnauthorizedException(message: String, cause: Throwable? = null) : Exception(message, cause)
