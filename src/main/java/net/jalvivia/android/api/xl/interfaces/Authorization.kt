package net.jalvivia.android.api.xl.interfaces

import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens

/**
 * Gives the tokens that authorize an API request.
 */
interface Authorization {

    /**
     * @param tryRefresh the last request with the current tokens was refused (401)
     * @param isNoAuth the request is allowed without a signed-in member
     */
    @Throws(NoTokenAvailable::class)
    fun accessTokens(tryRefresh: Boolean, isNoAuth: Boolean): JsonAccessTokens

    class NoTokenAvailable(message: String, cause: Throwable? = null) : Exception(message, cause)
}
