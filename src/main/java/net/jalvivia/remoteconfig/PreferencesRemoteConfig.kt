/*
 * Reads values first from a preferences file and falls back to another reader for keys the file
 * does not hold.
 */
package net.jalvivia.remoteconfig

import android.content.SharedPreferences

class PreferencesRemoteConfig( private val preferences: SharedPreferences, private val namedRemoteConfig: ConfigReader) : ConfigReader {

    override fun get( key: String): Any? {
        // Stored values come back as strings, and the typed getters in ConfigReader parse them.
        return preferences.getString( key, null)
            ?: namedRemoteConfig[key]
    }

    /**
     * Preference entries replace the fallback reader's values for the same keys.
     */
    override val all : Map< String, Any?>
        get() = namedRemoteConfig.all + nonNullPreferences()

    internal fun nonNullPreferences() : Map< String, Any> {
        return linkedMapOf<String, Any>().also { map ->
            preferences.all.entries.forEach { (key, value) ->
                if ( value != null)
                    map[key] = value
            }
        }
    }

}
