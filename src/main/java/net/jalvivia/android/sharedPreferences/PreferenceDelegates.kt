/*
 * Provides property delegates that back nullable Boolean, Instant, Int and String properties with
 * entries in a SharedPreferences instance. Each factory captures the receiver and a key, reads the
 * preferences again on every access, and writes through an editor committed with apply, so the new
 * value is visible in memory at once and saved to disk asynchronously. For the Boolean, Instant
 * and Int delegates, assigning null removes the key, and later reads fall back to defaultValue.
 */
package net.jalvivia.android.sharedPreferences

import android.content.SharedPreferences
import java.time.Instant
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal fun SharedPreferences.booleanPreference(key: String, defaultValue: Boolean? = null): ReadWriteProperty<Any, Boolean?> {
    val prefs = this
    return object : ReadWriteProperty<Any, Boolean?> {
        /**
         * The false fallback is never returned because contains is checked first; an absent key
         * yields defaultValue instead, which may itself be null.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? = if (prefs.contains(key)) prefs.getBoolean(key, false) else defaultValue
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
            when (value) {
                is Boolean -> prefs.edit().putBoolean(key, value).apply()
                else -> prefs.edit().remove(key).apply()
            }
        }
    }
}

internal fun SharedPreferences.instantPreference(key: String, defaultValue: Instant? = null): ReadWriteProperty<Any, Instant?> {
    val prefs = this
    return object : ReadWriteProperty<Any, Instant?> {
        /**
         * Values are stored as whole epoch seconds, so sub-second precision is lost: an Instant
         * 1000.7 seconds after the epoch reads back as 1000 seconds.
         */
        override fun getValue(thisRef: Any, property: KProperty<*>): Instant? = if (prefs.contains(key)) Instant.ofEpochSecond(prefs.getLong(key, Long.MIN_VALUE)) else defaultValue
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Instant?) {
            when (value) {
                is Instant -> prefs.edit().putLong(key, value.epochSecond).apply()
                else -> prefs.edit().remove(key).apply()
            }
        }
    }
}

internal fun SharedPreferences.intPreference(key: String, defaultValue: Int? = null): ReadWriteProperty<Any, Int?> {
    val prefs = this
    return object : ReadWriteProperty<Any, Int?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int? = if (prefs.contains(key)) prefs.getInt(key, -1) else defaultValue
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) {
            when (value) {
                is Int -> prefs.edit().putInt(key, value).apply()
                else -> prefs.edit().remove(key).apply()
            }
        }
    }
}

internal fun SharedPreferences.stringPreference(key: String, defaultValue: String? = null): ReadWriteProperty<Any, String?> {
    val prefs = this
    return object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getString(key, defaultValue)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            // Android treats a null value passed to putString as removing the key, so later reads
            // return defaultValue.
            prefs.edit().putString(key, value).apply()
        }
    }
}
