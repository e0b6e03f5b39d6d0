/*
 * Holds one remote-config store, created on first access with API defaults applied, and exposes it
 * through both the mutable and read-only accessors. The fetch flag's action records the current
 * time in that same store.
 */
package net.jalvivia.android.app.feature

import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.app.AppComponent
import net.jalvivia.android.app.AppConfiguration
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.remoteconfig.RemoteConfigStore
import java.time.Instant

class RemoteConfigComponentImpl (
        private val module: RemoteConfigModule,
        private val appComponent: AppComponent,
        private val configuration :AppConfiguration
) : RemoteConfigComponent{

    override fun getConfigReader(): MutableRemoteConfig = getRemoteConfig()

    override fun getConfigWriter(): RemoteConfig = getRemoteConfig()

    override fun getConfigFetcher() :ObservableFlag = configFetcher

    private fun getRemoteConfig() = getRemoteConfigClient()

    private fun getRemoteConfigClient() = remoteConfigLazy.value

    private val remoteConfigLazy :Lazy<RemoteConfigStore> = lazy {
        // Defaults are applied before the store is first returned.
        val remoteConfig = module.createRemoteConfig(appComponent.context())
        remoteConfig.applyDefaults(configuration.apiConfiguration())
        remoteConfig
    }

    private val configFetcher: ObservableFlag = ObservableFlag {
        val lastFetch = Instant.now(appComponent.clock()).epochSecond;

        // Rewrites __internal__ with its current entries plus last_configuration_fetch in epoch
        // seconds from the app clock; the added pair overrides any earlier timestamp.
        getConfigReader().save("__internal__", getConfigWriter().forNamespace("__internal__").all + ("last_configuration_fetch" to lastFetch))
    }
}
