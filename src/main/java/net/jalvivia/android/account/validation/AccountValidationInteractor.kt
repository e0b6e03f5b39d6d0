/*
 * Runs the repository check on the calling thread and reports to the view. A null result means
 * valid, and any other string is passed unchanged to showFieldError.
 */
package net.jalvivia.android.account.validation

import net.jalvivia.android.account.validation.core.AccountValidator
import net.jalvivia.android.account.validation.core.ValidationView
import net.jalvivia.android.account.validation.repository.AccountValidationRepository
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts

/**
 * Shows whether the account's fields are valid, or the refused ones.
 */
class AccountValidationInteractor(
    private val view: ValidationView,
    private val repository: AccountValidationRepository
) : AccountValidator {

    override fun validateAccounts(accounts: Accounts) {
        try {
            when (val error = repository.validate(accounts)) {
                null -> view.onValidationSuccess()
                else -> view.showFieldError(error)
            }
        } catch (e: XlException) {
            // Only XlException becomes onValidationError; any other exception propagates on the
            // caller's thread.
            view.onValidationError(e)
        }
    }
}
