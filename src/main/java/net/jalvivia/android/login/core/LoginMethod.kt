/*
 * Login methods, each with the string passed to event tracking.
 */
package net.jalvivia.android.login.core

enum class LoginMethod(val value: String) {
    CREDENTIAL("credential")
}
