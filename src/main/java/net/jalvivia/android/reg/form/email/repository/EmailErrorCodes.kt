package net.jalvivia.android.reg.form.email.repository

import net.jalvivia.android.reg.form.email.core.EmailErrorCode

internal object EmailErrorCodes {

    /**
     * The code that the server's error message names; null when it names none.
     */
    fun fromMessage(message: String): EmailErrorCode? =
        EmailErrorCode.values().firstOrNull { it.name.equals(message.trim(), ignoreCase = true) }
}
