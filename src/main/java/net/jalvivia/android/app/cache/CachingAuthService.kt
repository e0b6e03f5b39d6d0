package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.cache.CacheProvider

/**
 * Automate the process of keeping the access tokens in cache
 */
class CachingAuthService(
    private val authService: AuthService,
    private val cacheProvider: CacheProvider,
    private val accessTokensCache: Cache<JsonAccessTokens>
) : AuthService by authService {

    /**
     * Automatically save the [JsonAccessTokens] in the cache
     * before returning the response
     */
    override fun login(email: String, password: String, otp: String?): ApiResponse<JsonAccessTokens> =
        authService.login(email, password, otp).also {
            // Runs on every login response, so the user key changes even when no tokens come back.
            cacheProvider.setKey(email)
            saveTokens(it)
        }

    override fun loginEncrypted(enc: String, rememberMe: Boolean): ApiResponse<JsonAccessTokens> =
        authService.loginEncrypted(enc, rememberMe).also {
            saveTokens(it)
        }

    override fun refreshTokens(): ApiResponse<JsonAccessTokens> =
        authService.refreshTokens().also {
            saveTokens(it)
        }

    /**
     * Automatically delete the [JsonAccessTokens] in the cache
     * after calling the service
     */
    override fun logout(accessTokens: JsonAccessTokens): ApiResponse<Any> =
        authService.logout(accessTokens).also {
            // Runs whatever the logout response was: the key is reset and the tokens dropped even
            // if the call failed.
            cacheProvider.setKey(null)
            accessTokensCache.clear()
        }

    /**
     * A null body leaves the tokens already in the cache untouched.
     */
    fun saveTokens(response: ApiResponse<JsonAccessTokens>) {
        when (val tokens = response.body) {
            null -> Unit
            else -> accessTokensCache.setValue(tokens)
        }
    }

}
