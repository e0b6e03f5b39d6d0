/*
 * Validates an email remotely by wrapping it in an account payload for the account service's field
 * validation. It returns normally on success and otherwise throws, and EmailChecker turns either
 * outcome into a presenter call.
 */
package net.jalvivia.android.reg.form.email.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse
import net.jalvivia.android.api.xl.models.account.JsonMetas
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.reg.form.email.core.EmailErrorCode
import net.jalvivia.android.reg.form.email.core.EmailFormatException
import net.jalvivia.android.reg.form.email.core.EmailRegformException
import net.jalvivia.android.reg.form.email.core.EmailRepository

/**
 * EmailRepository implementation that connects to an [AccountService].
 */
class EmailAccountRepository(
    private val accountService: AccountService,
) : EmailRepository {

    override fun validate(email: String) {
        val response: ApiResponse<Void> = try {
            accountService.validateAccountFields(
                JsonAccountResponse(
                    account = JsonAccount(email = email),
                    metas = JsonMetas("conversational_form")
                )
            )
        } catch (e: XlException) {
            // Transport failures become EmailRegformException, which stays separate from field
            // errors carried by EmailFormatException.
            throw EmailRegformException("Network error", e)
        }
        // Only the first error's message is mapped. A missing errors object, an empty list or a
        // null message all yield OTHER, which the presenter shows as generic text.
        if (!response.isSuccessful) {
            // Handle case where we haven't define a specific exception
            val errorCode = response.errors
                ?.errors
                ?.firstOrNull()
                ?.message
                ?.let(EmailErrorCodes::fromMessage) ?: EmailErrorCode.OTHER
            throw EmailFormatException(errorCode)
        }
    }
}
