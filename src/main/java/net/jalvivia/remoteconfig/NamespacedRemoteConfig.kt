/*
 * Wraps another RemoteConfigStore and also keeps each namespace's saved values in
 * SharedPreferences. Readers check the stored preferences before the wrapped store, so saved
 * values can still be read after the in-memory state is gone. replace only updates the wrapped
 * store.
 */
package net.jalvivia.remoteconfig

import android.content.Context
import android.content.SharedPreferences

class NamespacedRemoteConfig( private val remoteConfigImpl: RemoteConfigStore, private val context: Context) : RemoteConfigStore {

    private val preferencesByNamespace = mutableMapOf< String, SharedPreferences>()

    override fun save( namespace: String, map: Map< String, Any?>) {
        remoteConfigImpl.save( namespace, map)
        getOrCreatePreferences( namespace).edit().run {
            // The file is cleared first, so it holds exactly the latest non-null save, stored as
            // strings; apply writes it asynchronously.
            clear()
            for (( key, value) in map)
                if ( value != null)
                    putString( key, value.toString())
            apply()
        }
    }

    override fun forNamespace( namespace: String): ConfigReader {
        return PreferencesRemoteConfig( getOrCreatePreferences( namespace), remoteConfigImpl.forNamespace( namespace))
    }

    override fun replace( namespace: String, map: Map< String, Any?>) {
        remoteConfigImpl.replace( namespace, map)
    }

    internal fun getOrCreatePreferences( namespace : String) : SharedPreferences {
        // Namespace "ads" maps to the file "remote_config_ads", and the cache is keyed by that
        // file name.
        val name = "remote_config_$namespace"
        return preferencesByNamespace[ name]
            ?: context.getSharedPreferences( name, Context.MODE_PRIVATE).also {
                preferencesByNamespace[ name] = it
            }
    }

}
