/*
 * Maps the account response to the app's Account model. It returns null when the response is
 * unsuccessful or when the body or the account is missing.
 */
package net.jalvivia.android.account.account

import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.AccountService

/**
 * Reads the account from GET /accounts/me on each call.
 */
class AccountGatewayImpl(private val accountService: AccountService) : AccountGateway {

    override fun getAccount(): Account? {
        val response = accountService.getMeAccount()
        val account = response.body?.account?.takeIf { response.isSuccessful } ?: return null
        // Missing premium and call-badge flags default to false. A null status counts as enabled,
        // as does exactly "active"; for example, "suspended" gives false.
        return Account(
            aboId = account.aboId,
            gender = Gender2.fromValue(account.gender),
            isPremium = account.isPremium ?: false,
            kvk = account.kvk,
            country = account.country?.let { Account.Country(it) },
            callBadgesActivated = account.callBadgesActivated ?: false,
            member = Account.Member(account.referentialListId),
            isEnabled = account.status == null || account.status == "active"
        )
    }
}
