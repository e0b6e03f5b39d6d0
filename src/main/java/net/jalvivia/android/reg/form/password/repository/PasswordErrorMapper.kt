package net.jalvivia.android.reg.form.password.repository

import net.jalvivia.android.reg.form.password.core.PasswordError

internal object PasswordErrorMapper {

    /**
     * The password rule that a server error code names; null when it names none.
     */
    fun map(code: String): PasswordError? =
        PasswordError.values().firstOrNull { it.name.equals(code.trim(), ignoreCase = true) }
}
