package net.jalvivia.android.reg.form.name.repository

import net.jalvivia.android.reg.form.name.core.NicknameErrorCode

/**
 * The nickname rule that a server error code names; null when it names none.
 */
internal fun String.toNicknameErrorCode(): NicknameErrorCode? =
  NicknameErrorCode.values().firstOrNull { it.name.equals(trim(), ignoreCase = true) }
