/*
 * Holds a MapRemoteConfig for each namespace in memory. save sets the overrides and replace sets
 * the defaults, and a namespace is created on first use by any of the three calls.
 */
package net.jalvivia.remoteconfig

class InMemoryRemoteConfig : RemoteConfigStore {

    private val namespaces = mutableMapOf< String, MapRemoteConfig>()

    override fun save( namespace: String, map: Map< String, Any?>) {
        // Null values are removed, and the earlier overrides are replaced as a whole, not merged.
        getOrCreateNamespace( namespace).setOverrides( map.filterValues { it != null} )
    }

    override fun forNamespace( namespace: String): ConfigReader {
        return getOrCreateNamespace( namespace)
    }

    override fun replace( namespace: String, map: Map< String, Any?>) {
        getOrCreateNamespace( namespace).setDefaults( map)
    }


    private fun getOrCreateNamespace( namespace: String) : MapRemoteConfig {
        return namespaces[ namespace]
            ?: MapRemoteConfig().also {
                namespaces[ namespace] = it
            }
    }

}
