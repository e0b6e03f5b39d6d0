package net.jalvivia.android.api.xl.interfaces

import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens

/**
 * Holds the signed-in member's tokens in memory; null when signed out.
 */
interface AccessTokens {

    fun getAccessTokens(): JsonAccessTokens?

    fun setAccessTokens(accessTokens: JsonAccessTokens?)
}
