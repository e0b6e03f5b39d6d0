package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig

class RemoteConfigCache(
    private val config: RemoteConfig,
    private val mutableRemoteConfig: MutableRemoteConfig
) : TokenStore {

    /**
     * The token is kept under "enc" in the "__internal__" section.
     */
    override val token: String?
        get() = config.getSection("__internal__").getString("enc")

    override fun setToken(value: String?) {
        // A null or empty token removes the key instead of storing an empty string.
        val updatedSection = if (value.isNullOrEmpty()) {
            config.getSection("__internal__").getAll().toMutableMap().apply {
                remove("enc")
            }
        } else {
            config.getSection("__internal__").getAll() + ("enc" to value)
        }
        // The whole section is rewritten. Its other entries are carried over from the current
        // values.
        mutableRemoteConfig.setSection("__internal__", updatedSection)
    }
}
