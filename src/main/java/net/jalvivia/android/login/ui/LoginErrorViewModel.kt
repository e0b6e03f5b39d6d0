/*
 * Holds the error type to display; every type except a banned account is retryable.
 */
package net.jalvivia.android.login.ui

import net.jalvivia.android.login.core.LoginErrorType

/**
 * ViewModel class for error display.
 */
class LoginErrorViewModel(val errorType: LoginErrorType) {
    val isRetryable = errorType != LoginErrorType.LOGIN_ERROR_ACCOUNT_BANNED
}
