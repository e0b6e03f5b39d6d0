/*
 * Implements TokenStore on remote config, keeping the token as the enc entry of the __internal__
 * namespace. setToken rebuilds that namespace's map from its current entries and saves it whole,
 * so the other entries are kept.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig

class RemoteConfigCache(
    private val config: RemoteConfig,
    private val mutableRemoteConfig: MutableRemoteConfig
) : TokenStore {

    override fun getToken(): String? =
        config.forNamespace("__internal__").getString("enc")

    override fun setToken(value: String?) {
        // A null or empty value removes enc instead of storing an empty string.
        val updatedSection = if (value.isNullOrEmpty()) {
            config.forNamespace("__internal__").all.toMutableMap().apply {
                remove("enc")
            }
        } else {
            config.forNamespace("__internal__").all + ("enc" to value)
        }
        mutableRemoteConfig.save("__internal__", updatedSection)
    }

    // Each setToken is saved at once, so nothing is left to write.
    override fun flush() = Unit
}
