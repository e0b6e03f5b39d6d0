package net.jalvivia.android.account.validation.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.utils.XlErrorsFormatter

/**
 * Asks the API whether the account's fields are valid (POST /accounts/validations).
 */
class AccountValidationRepository(
    private val accountService: AccountService,
    private val resourceErrorFormatter: XlErrorsFormatter
) {

    /**
     * The text of the refused fields, or null when the fields are valid.
     */
    @Throws(XlException::class)
    fun validate(accounts: Accounts): String? {
        val response = accountService.validateAccounts(accounts)
        return if (response.isSuccessful) null else response.errorBody?.let { resourceErrorFormatter.format(it) }.orEmpty()
    }
}
