/*
 * Fetches the account and then the member through two calls that return directly, and merges them
 * into one summary.
 */
package net.jalvivia.android.settings.account.repository

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.settings.account.core.AccountSummary

/** Reads the own account (GET /accounts/me) and member (GET /members/me) for the account screen. */
class AccountRepository(
    private val membersService: MembersService,
    private val accountService: AccountService
) {

    @Throws(XlException::class)
    fun getAccount(): AccountSummary {
        // The member request runs only after the account request succeeded; a failure in either
        // throws XlException out of getAccount.
        val account = bodyOf(accountService.getMeAccount()).account
        val member = bodyOf(membersService.getMembers()).member
        // Account values win where both exist; for example, account aboId 42 gives "42". An age of
        // 0 or less becomes null, and isConfirmed is false unless the account says true.
        return AccountSummary(
            aboId = account?.aboId?.toString() ?: member.aboId,
            nickname = account?.nickname ?: member.nickname,
            email = account?.email,
            gender = member.gender,
            age = member.age.takeIf { it > 0 },
            city = member.geo?.city,
            avatarUrl = member.pictures?.firstOrNull()?.squareLargeLink?.url,
            isConfirmed = account?.confirmed == true
        )
    }

    private fun <T> bodyOf(response: ApiResponse<T>): T {
        val body = response.body
        // A failed response or a null body, for example code 500, throws an XlException wrapping
        // an IllegalStateException with the code and the response's throwable as cause.
        if (!response.isSuccessful || body == null) {
            throw XlException(IllegalStateException("Request not successful (${response.code})", response.throwable))
        }
        return body
    }
}
