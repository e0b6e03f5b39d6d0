/*
 * Outcome of an opt-in save: success, or an error carrying its cause.
 */
package net.jalvivia.android.common.optins

sealed class OptinState {

    object Success : OptinState()

    data class Error(val cause: Throwable) : OptinState()
}
