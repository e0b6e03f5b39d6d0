package net.jalvivia.remoteconfig

/**
 * Write half of the remote configuration.
 */
interface MutableRemoteConfig {

    fun save( namespace : String, map : Map< String, Any?>)
    fun replace( namespace : String, map : Map< String, Any?>)

}
