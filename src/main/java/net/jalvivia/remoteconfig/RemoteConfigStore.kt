/*
 * Combines reading a namespace's values with saving and replacing them.
 */
package net.jalvivia.remoteconfig

interface RemoteConfigStore : RemoteConfig, MutableRemoteConfig {

    override fun save( namespace : String, map : Map< String, Any?>)
    override fun forNamespace( namespace : String) : ConfigReader
    override fun replace( namespace : String, map : Map< String, Any?>)

}
