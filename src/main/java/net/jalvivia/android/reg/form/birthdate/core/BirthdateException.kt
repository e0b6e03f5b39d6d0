/*
 * Raised by BirthdateRepository for transport failures and server rejections; its message may be
 * null.
 */
package net.jalvivia.android.reg.form.birthdate.core

class BirthdateException(message: String?, cause: Throwable? = null) : Exception(message, cause)
