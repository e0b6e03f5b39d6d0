/*
 * Exception with a required message and an optional underlying cause.
 */
package net.jalvivia.android.reg.form.name.core

class NicknameRegformException(message: String, cause: Throwable? = null) : Exception(message, cause)
