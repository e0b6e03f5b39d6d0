/*
 * Outcome of one reactivation request: it succeeded or failed.
 */
package net.jalvivia.android.me.expired.pass.put.view

sealed class ReactivatePassState {
    object Reactivated : ReactivatePassState()
    object Error : ReactivatePassState()
}
