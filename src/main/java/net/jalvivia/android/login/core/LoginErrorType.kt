/*
 * Maps each kind of login failure to the string resource that holds its message.
 */
package net.jalvivia.android.login.core

import androidx.annotation.StringRes
import net.jalvivia.android.login.R

enum class LoginErrorType(@StringRes val messageRes: Int) {
    LOGIN_ERROR_BAD_CREDENTIAL(R.string.login_error_bad_credential),
    LOGIN_ERROR_SUSPENDED_ACCOUNT(R.string.login_error_suspended_account),
    LOGIN_ERROR_ACCOUNT_BANNED(R.string.login_error_account_banned),
    LOGIN_ERROR_GENERAL(R.string.login_error_general),
    LOGIN_ERROR_CAPTCHA(R.string.login_error_captcha)
}
