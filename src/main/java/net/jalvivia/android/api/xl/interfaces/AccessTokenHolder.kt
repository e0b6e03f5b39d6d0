package net.jalvivia.android.api.xl.interfaces

import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens

/**
 * The signed-in member's tokens, telling its listeners when new tokens are set and when they are
 * cleared (logout).
 */
interface AccessTokenHolder : AccessTokens {

    fun addTokenListener(pTokenListener: AccessTokenListener)

    fun addLogoutListener(pLogoutListener: LogoutListener)

    fun interface AccessTokenListener {
        fun onAccessTokensChanged(accessTokens: JsonAccessTokens)
    }

    fun interface LogoutListener {
        fun onLogout()
    }
}
