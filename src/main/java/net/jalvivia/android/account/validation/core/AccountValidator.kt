/*
 * Validates account fields; returns nothing, so the result goes through a view.
 */
package net.jalvivia.android.account.validation.core

import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts

interface AccountValidator {
    fun validateAccounts(accounts: Accounts)
}
