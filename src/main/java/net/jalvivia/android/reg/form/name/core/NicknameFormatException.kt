/*
 * Carries the validation failure code that the presenter maps to message text.
 */
package net.jalvivia.android.reg.form.name.core

class NicknameFormatException(val errorCode: NicknameErrorCode) : Throwable()
