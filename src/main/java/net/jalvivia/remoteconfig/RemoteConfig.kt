package net.jalvivia.remoteconfig

/**
 * Read half of the remote configuration: one reader per namespace.
 */
interface RemoteConfig {

    fun forNamespace( namespace : String) : ConfigReader

}
