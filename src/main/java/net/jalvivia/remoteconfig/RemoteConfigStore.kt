package net.jalvivia.remoteconfig

/**
 * Reads go through forNamespace; save and replace both take a namespace-scoped map.
 */
interface RemoteConfigStore {

    fun save( namespace : String, map : Map< String, Any?>)
    fun forNamespace( namespace : String) : ConfigReader
    fun replace( namespace : String, map : Map< String, Any?>)

}
