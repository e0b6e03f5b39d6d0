/*
 * Answers lookups from two maps, where an override hides the default stored under the same key.
 */
package net.jalvivia.remoteconfig

class MapRemoteConfig : ConfigReader {

    private var defaults : Map< String, Any?> = emptyMap()
    private var overrides : Map< String, Any?> = emptyMap()

    override fun get( key: String): Any? {
        // A missing override, or one stored as null, falls back to the default.
        return overrides[ key] ?: defaults[ key]
    }

    /**
     * In the combined map, an override replaces the default with the same key.
     */
    override val all : Map< String, Any?>
        get() = defaults + overrides

    fun setDefaults( map : Map< String, Any?>) {
        defaults = map
    }

    fun setOverrides( map : Map< String, Any?>) {
        overrides = map
    }

}
