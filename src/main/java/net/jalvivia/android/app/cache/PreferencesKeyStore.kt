/*
 * Keeps the key in SharedPreferences under one entry, building the preferences lazily from the
 * supplied function on first use.
 */
package net.jalvivia.android.app.cache

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit

class PreferencesKeyStore(
    private val preferencesBuilder: () -> SharedPreferences
) : KeyStore {

    private val preferencesLazy = lazy(preferencesBuilder)
    private val preferences: SharedPreferences by preferencesLazy

    @SuppressLint("ApplySharedPref")
    override fun setKey(value: String?) {
        // Passing null to putString removes the entry, so getKey then returns null.
        preferences.edit { putString(KEY, value) }
    }

    override fun getKey(): String? {
        return preferences.getString(KEY, null)
    }

    companion object {
        private const val KEY = "key"
    }

}
