package net.jalvivia.android.reg.form.email.core

/**
 * Exception encapsulating field specific errors.
 */
class EmailFormatException(
    val errorCode: EmailErrorCode
) : Throwable()
