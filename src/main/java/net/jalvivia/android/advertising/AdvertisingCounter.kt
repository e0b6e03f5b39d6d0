/*
 * Keeps an integer counter in SharedPreferences under the given key, reading 0 when unset;
 * increment adds to it and reset zeroes it.
 */
package net.jalvivia.android.advertising

import android.content.SharedPreferences
import androidx.core.content.edit

class AdvertisingCounter(private val preferences: SharedPreferences, val key: String) {
    fun getCount() = preferences.getInt(key, 0)

    fun increment(count: Int) {
        preferences.edit {
            putInt(key, getCount() + count)
        }
    }

    fun reset() {
        preferences.edit {
            putInt(key, 0)
        }
    }
}
