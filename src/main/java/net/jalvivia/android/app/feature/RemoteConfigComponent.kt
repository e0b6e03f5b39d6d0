package net.jalvivia.android.app.feature

import net.jalvivia.android.ObservableFlag
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig

/** The app's remote configuration store, with defaults applied, and the flag that fetches it. */
interface RemoteConfigComponent {
    fun getConfigReader(): MutableRemoteConfig
    fun getConfigWriter(): RemoteConfig
    fun getConfigFetcher(): ObservableFlag
}
