/*
 * A failed login's method, failure category and optional underlying cause.
 */
package net.jalvivia.android.login.core

data class LoginError(
        val method: LoginMethod,
        val loginErrorType: LoginErrorType,
        val cause: Throwable?
)
