/*
 * Exception with a required message and an optional underlying cause.
 */
package net.jalvivia.android.reg.form.email.core

class EmailRegformException(message: String, cause: Throwable? = null) : Exception(message, cause)
