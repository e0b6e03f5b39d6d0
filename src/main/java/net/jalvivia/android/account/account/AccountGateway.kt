package net.jalvivia.android.account.account

/**
 * The signed-in member's account.
 */
interface AccountGateway {

    /**
     * Null when the API gives no account (signed out or refused).
     */
    fun getAccount(): Account?
}
