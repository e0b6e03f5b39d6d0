package net.jalvivia.android.app.sharedpreferences

import android.content.SharedPreferences

/**
 * Gives the preferences store of the given name.
 */
interface SharedPreferencesFactory {
    fun getSharedPreferences(name: String): SharedPreferences
}
