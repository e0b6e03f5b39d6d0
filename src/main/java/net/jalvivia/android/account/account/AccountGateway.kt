package net.jalvivia.android.account.account

import net.jalvivia.android.api.xl.XlException

/**
 * The signed-in member's account.
 */
interface AccountGateway {

    /**
     * Null when the API gives no account (signed out or refused).
     */
    @Throws(XlException::class)
    fun getAccount(): Account?
}
