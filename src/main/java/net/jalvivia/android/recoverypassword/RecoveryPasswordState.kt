/*
 * Two outcomes of a password recovery request: Success or Failure.
 */
package net.jalvivia.android.recoverypassword

sealed class RecoveryPasswordState {
    object Success : RecoveryPasswordState()
    object Failure : RecoveryPasswordState()
}
