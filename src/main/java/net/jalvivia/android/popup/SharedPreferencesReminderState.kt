/*
 * Stores the reminder's do-not-ask flag under one preferences key, opening the preferences only on
 * the first get or set.
 */
package net.jalvivia.android.popup

import android.annotation.SuppressLint
import android.content.SharedPreferences

class SharedPreferencesReminderState(
    private val preferencesInitializer: () -> SharedPreferences
) : ReminderState {

    private val preferences by lazy { preferencesInitializer() }

    override fun getDoNotAsk(): Boolean? {
        // The contains check makes a missing key return null instead of the false default.
        return if (preferences.contains(PreferenceKeys.REMINDER_DO_NOT_ASK)) {
            preferences.getBoolean(PreferenceKeys.REMINDER_DO_NOT_ASK, PreferencesDefaults.defaultDoNotAsk)
        } else {
            null
        }
    }

    @SuppressLint("ApplySharedPref")
    override fun setDoNotAsk(doNotAsk: Boolean?) {
        // A null argument removes the key, so the next get returns null; apply writes to disk
        // asynchronously.
        preferences.edit()
            .also { preferences ->
                if (doNotAsk == null) {
                    preferences.remove(PreferenceKeys.REMINDER_DO_NOT_ASK)
                } else {
                    preferences.putBoolean(PreferenceKeys.REMINDER_DO_NOT_ASK, doNotAsk)
                }
            }
            .apply()
    }

    private object PreferenceKeys {
        const val REMINDER_DO_NOT_ASK = "reminderDoNotAsk"
    }

    private object PreferencesDefaults {
        const val defaultDoNotAsk = false
    }
}
