/*
 * A write-only cache that forwards access tokens to two stores. Every read method returns false or
 * null, so the cache-response helpers never produce a hit from it.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens

internal class AccessTokenCache(
    private val accessTokensStorage: AccessTokens,
    private val tokenStorage: TokenStore
) : Cache<JsonAccessTokens> {

    override fun clear() {
        // Clearing resets both stores, so neither one keeps a token after the other has dropped
        // it.
        accessTokensStorage.setAccessTokens(null)
        tokenStorage.setToken(null)
    }

    override fun setValue(value: JsonAccessTokens) {
        accessTokensStorage.setAccessTokens(value)
        // If accessToken is null, tokenStorage keeps its previous token, while accessTokensStorage
        // is still overwritten with the new value.
        value.accessToken?.let {
            tokenStorage.setToken(it)
        }
    }

    override fun cacheKey(): String {
        return "access-token-cache"
    }

    override fun contains(clazz: Class<JsonAccessTokens>): Boolean {
        return false
    }

    override fun find(clazz: Class<JsonAccessTokens>): JsonAccessTokens? {
        return null
    }

    override fun findById(clazz: Class<JsonAccessTokens>, id: String): JsonAccessTokens? {
        return null
    }

    override fun putById(value: JsonAccessTokens, id: String) {
        // Tokens are not stored by id.
    }
}
