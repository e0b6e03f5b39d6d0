/*
 * Outcome of an account update: it succeeded or failed, with no detail.
 */
package net.jalvivia.android.me.settings.boost.presentation

sealed class UpdateAccountState {
    object Success : UpdateAccountState()
    object Failure : UpdateAccountState()
}
