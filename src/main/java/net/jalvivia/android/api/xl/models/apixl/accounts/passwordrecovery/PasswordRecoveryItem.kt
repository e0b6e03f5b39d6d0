/*
 * The email a password recovery is asked for, wrapped as PasswordRecovery's item.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts.passwordrecovery

data class PasswordRecoveryItem(val email: String)
