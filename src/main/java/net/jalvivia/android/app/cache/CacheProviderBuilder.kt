/*
 * Assembles the app's CacheProvider. It builds a ModelCacheManager whose key store wraps the
 * SharedPreferences supplier, then registers an AccessTokenCache for JsonAccessTokens, backed by
 * both token stores.
 */
package net.jalvivia.android.app.cache

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.interfaces.AccessTokens
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.cache.CacheProvider

data class CacheProviderBuilder(
    val context: Context,
    val moshi: () -> Moshi,
    val cache: () -> SharedPreferences,
    val accessTokensStorage: AccessTokens,
    val tokenStorage: TokenStore,
) {
    /**
     * Neither supplier is invoked here; both are passed on as functions. Each call to build
     * creates a new manager with its own registration.
     */
    fun build(): CacheProvider = ModelCacheManager(context, moshi, PreferencesKeyStore(cache)).also {
        it.registerCache(
            JsonAccessTokens::class.java, AccessTokenCache(
                accessTokensStorage = accessTokensStorage,
                tokenStorage = tokenStorage
            )
        )
    }
}
