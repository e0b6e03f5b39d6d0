/*
 * Fetches the account from the account service and reads whether boost auto-refill is on. Every
 * failure is wrapped in SettingsAccountException, so callers handle a single exception type.
 */
package net.jalvivia.android.me.settings.boost.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.me.settings.boost.core.AccountRepository
import net.jalvivia.android.me.settings.boost.core.SettingsAccountException

class AccountSettingsRepository(
    private val service: AccountService
) : AccountRepository {


    override fun isBoostAutoRefillEnabled(): Boolean {
        val response: ApiResponse<JsonAccountResponse> = try {
            service.getMeAccount()
        } catch (e: XlException) {
            throw SettingsAccountException("Network error", e)
        }
        if (!response.isSuccessful) {
            throw SettingsAccountException(
                "Request not successful (${response.code})",
                response.throwable
            )
        }
        return try {
            // This is thrown inside the try, so the catch below rewraps it: a null body reaches
            // the caller as Parsing error, with Body is null as its cause.
            if (response.body == null) {
                throw SettingsAccountException("Body is null", response.throwable)
            }
            val jsonResponse = response.body
            // A missing account or flag reads as disabled rather than failing.
            jsonResponse.account?.boostAutoRefillEnabled ?: false
        } catch (throwable: Throwable) {
            throw SettingsAccountException("Parsing error", throwable)
        }
    }
}
