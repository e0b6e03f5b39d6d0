/*
 * Persists per-installation state (advertising ID, push token, installation ID and a
 * synchronization flag) in a private SharedPreferences file named application_state, serving three
 * store interfaces from one object. Setters write through the core-ktx edit block, which applies
 * asynchronously by default. Getters fall back to null or false, so a value that was never stored
 * reads as null or false.
 */
package net.jalvivia.android.app.state

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class ApplicationState(
    context: Context
) : SyncStateStore, AdvertisingIdStore, InstallationStore {

    /**
     * Opened lazily, so constructing the class touches no storage until the first read or write.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("application_state", Context.MODE_PRIVATE)
    }

    override fun setAdvertisingId(id: String?) {
        preferences.edit {
            putString(ADVERTISING_ID_KEY, id)
        }
    }

    override fun setSynchronized(value: Boolean?) {
        // Null removes the flag instead of storing it, so a later isSynchronized reports false.
        if (value == null) {
            preferences.edit {
                remove(IS_SYNCED_KEY)
            }
        } else {
            preferences.edit {
                putBoolean(IS_SYNCED_KEY, value)
            }
        }
    }

    override fun getAdvertisingId(): String? {
        return preferences.getString(ADVERTISING_ID_KEY, null)
    }

    override fun getPushToken(): String? {
        return preferences.getString(PUSH_TOKEN_KEY, null)
    }

    override fun getInstallationId(): String? {
        return preferences.getString(INSTALLATION_ID_KEY, null)
    }

    override fun isSynchronized(): Boolean? {
        return preferences.getBoolean(IS_SYNCED_KEY, false)
    }

    override fun setPushToken(pushToken: String?) {
        preferences.edit {
            putString(PUSH_TOKEN_KEY, pushToken)
        }
    }

    override fun setInstallationId(id: String?) {
        preferences.edit {
            putString(INSTALLATION_ID_KEY, id)
        }
    }

    private companion object {
        private const val ADVERTISING_ID_KEY = "advertising_id"
        private const val PUSH_TOKEN_KEY = "push_token"
        private const val INSTALLATION_ID_KEY = "installation_id"
        private const val IS_SYNCED_KEY = "is_synchronized"
    }
}
