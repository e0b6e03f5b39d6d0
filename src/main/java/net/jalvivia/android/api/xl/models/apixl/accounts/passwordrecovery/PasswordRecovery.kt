package net.jalvivia.android.api.xl.models.apixl.accounts.passwordrecovery

/**
 * Body of POST /accounts/password_recovery.
 */
data class PasswordRecovery(val item: PasswordRecoveryItem, val metas: PasswordRecoveryMetas? = null)
