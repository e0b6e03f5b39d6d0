/*
 * Persists the last-seen time in SharedPreferences, which are created only when first read or
 * written.
 */
package net.jalvivia.android.laradot.state

import android.content.SharedPreferences
import net.jalvivia.android.laradot.LaraDotState

class LaraDotPreferencesState(
    preferencesInitialize: () -> SharedPreferences
) : LaraDotState {

    companion object {
        private const val PREF_KEY_LAST_TIME_LARA_SEEN = "PREF_KEY_LAST_TIME_LARA_SEEN"
    }

    private val preferencesLazy: Lazy<SharedPreferences> = lazy(preferencesInitialize)

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    override fun setLastSeenTime(lastSeenTime: Long?) {
        preferences.edit().apply {
            // A null time is stored as Long.MIN_VALUE, so the key then exists and later reads
            // return MIN_VALUE rather than null.
            putLong(PREF_KEY_LAST_TIME_LARA_SEEN, lastSeenTime ?: Long.MIN_VALUE)
            apply()
        }
    }

    override fun getLastSeenTime(): Long? {
        // Null only when the key was never written; apply() updates memory at once, so a read
        // right after a write sees the new value.
        return if (preferences.contains(PREF_KEY_LAST_TIME_LARA_SEEN)) {
            preferences.getLong(PREF_KEY_LAST_TIME_LARA_SEEN, Long.MIN_VALUE)
        } else null
    }
}
