package net.jalvivia.android.preferences

import android.content.SharedPreferences

/**
 * Preferences kept in the secure store. Values stored before in the normal store are still read
 * until the secure store holds the key.
 */
class SecurePreferences(
    private val encryptedPreferences: SharedPreferences,
    private val normalPreferences: SharedPreferences
) : SharedPreferences {

    private fun from(key: String?) =
        if (encryptedPreferences.contains(key)) encryptedPreferences else normalPreferences

    override fun getAll(): MutableMap<String, *> = (normalPreferences.all + encryptedPreferences.all).toMutableMap()
    override fun getString(key: String?, defValue: String?): String? = from(key).getString(key, defValue)
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        from(key).getStringSet(key, defValues)
    override fun getInt(key: String?, defValue: Int): Int = from(key).getInt(key, defValue)
    override fun getLong(key: String?, defValue: Long): Long = from(key).getLong(key, defValue)
    override fun getFloat(key: String?, defValue: Float): Float = from(key).getFloat(key, defValue)
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = from(key).getBoolean(key, defValue)
    override fun contains(key: String?): Boolean =
        encryptedPreferences.contains(key) || normalPreferences.contains(key)
    override fun edit(): SharedPreferences.Editor = encryptedPreferences.edit()
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        encryptedPreferences.registerOnSharedPreferenceChangeListener(listener)
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        encryptedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
}
