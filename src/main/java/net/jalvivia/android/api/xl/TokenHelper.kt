package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.interfaces.Authorization
import net.jalvivia.android.api.xl.interfaces.TokenProvider
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.services.AuthService

/**
 * Gives API requests the signed-in member's tokens: those in memory, else the access token saved
 * by the last session. After a 401 it renews them once with the auth host (or, when the renewal is
 * refused, signs in with the remembered credential); when the auth host refuses (4xx) the member is
 * signed out through onAccountKicked. Requests allowed without a
 * member go out with an empty bearer when nobody is signed in.
 */
class TokenHelper(
    private val accessTokens: AccessTokens,
    private val tokenStore: TokenStore,
    private val clock: () -> Long,
    private val authService: () -> AuthService,
    private val onAccountKicked: () -> Unit,
    private val credential: () -> Credential? = { null }
) : Authorization, TokenProvider {

    /**
     * When the tokens renewed here expire, in clock milliseconds; null if unknown.
     */
    private var expiresAt: Long? = null

    @Synchronized
    override fun accessTokens(tryRefresh: Boolean, isNoAuth: Boolean): JsonAccessTokens {
        val current = currentTokens()
        val expired = expiresAt?.let { clock() >= it } ?: false
        return when {
            current == null && isNoAuth -> JsonAccessTokens(accessToken = "")
            current == null -> throw Authorization.NoTokenAvailable("no member signed in")
            (tryRefresh || expired) && !isNoAuth -> refresh()
            else -> current
        }
    }

    private fun currentTokens(): JsonAccessTokens? =
        accessTokens.getAccessTokens()?.takeUnless { it.accessToken.isNullOrEmpty() }
            ?: tokenStore.getToken()?.takeUnless { it.isEmpty() }?.let { JsonAccessTokens(accessToken = it) }

    private fun refresh(): JsonAccessTokens {
        val response = try {
            authService().refreshTokens().let { refreshed ->
                // A restarted app holds no refresh token: the credential the login remembered signs in again.
                if (refreshed.code !in 400..499) refreshed
                else credential()?.let { authService().login(it.identifier, it.secret, null) } ?: refreshed
            }
        } catch (e: XlException) {
            throw Authorization.NoTokenAvailable("token refresh failed", e)
        }
        val tokens = response.body?.takeIf { response.isSuccessful && !it.accessToken.isNullOrEmpty() }
        if (tokens == null) {
            if (response.code in 400..499) {
                accessTokens.setAccessTokens(null)
                tokenStore.clear()
                onAccountKicked()
            }
            throw Authorization.NoTokenAvailable("token refresh refused (${response.code})", response.error)
        }
        accessTokens.setAccessTokens(tokens)
        tokenStore.setToken(tokens.accessToken)
        expiresAt = tokens.expiresIn?.let { clock() + it * 1000 }
        return tokens
    }
}
