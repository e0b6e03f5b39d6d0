package net.jalvivia.android.app.feature

import android.content.Context
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.remoteconfig.NamespacedRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfigStore

class RemoteConfigModule(
) {
    /**
     * Returns a new store on every call, so RemoteConfigComponentImpl calls it only once, through its
     * lazy.
     */
    fun createRemoteConfig(context: Context): RemoteConfigStore = NamespacedRemoteConfig(InMemoryRemoteConfig(), context)
}
