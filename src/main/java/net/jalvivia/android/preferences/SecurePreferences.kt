/*
 * Combines two SharedPreferences behind one interface. Every getter goes through from(), so each
 * key is read from exactly one store. edit() pairs one editor for each store in the nested Editor:
 * puts touch only the secure store, while remove, clear, commit and apply act on both. Change
 * listeners are attached to the secure store alone, so a change that reaches only the normal store
 * is not reported to them.
 */
package net.jalvivia.android.preferences

import android.content.SharedPreferences

/**
 * Preferences kept in the secure store. Values stored before in the normal store are still read
 * until the secure store holds the key or the key is removed.
 */
class SecurePreferences(
    private val encryptedPreferences: SharedPreferences,
    private val normalPreferences: SharedPreferences
) : SharedPreferences {

    /**
     * The secure store wins whenever it holds the key. A stale copy left in the normal store is
     * therefore hidden once the key has been written again.
     */
    private fun from(key: String?) =
        if (encryptedPreferences.contains(key)) encryptedPreferences else normalPreferences

    /**
     * On duplicate keys the right-hand map of `+` wins. For example, normal {a=1, b=2} plus secure
     * {a=9} gives {a=9, b=2}, which matches what getInt("a") returns.
     */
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
    /**
     * Each call opens fresh editors on both stores, so edits only take effect through this
     * Editor's commit or apply.
     */
    override fun edit(): SharedPreferences.Editor = Editor(encryptedPreferences.edit(), normalPreferences.edit())
    /**
     * Only the secure store is observed, which covers every put. Removing a key held only in the
     * normal store fires no callback here.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        encryptedPreferences.registerOnSharedPreferenceChangeListener(listener)
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        encryptedPreferences.unregisterOnSharedPreferenceChangeListener(listener)

    /** Writes go to the secure store; removals and clears reach the normal store too, so older values stop being read. */
    private class Editor(
        private val encrypted: SharedPreferences.Editor,
        private val normal: SharedPreferences.Editor
    ) : SharedPreferences.Editor {
        // The normal store keeps any older value for the key, but from() stops reading it as soon
        // as the secure store contains the key.
        override fun putString(key: String?, value: String?): SharedPreferences.Editor = also { encrypted.putString(key, value) }
        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor = also { encrypted.putStringSet(key, values) }
        override fun putInt(key: String?, value: Int): SharedPreferences.Editor = also { encrypted.putInt(key, value) }
        override fun putLong(key: String?, value: Long): SharedPreferences.Editor = also { encrypted.putLong(key, value) }
        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = also { encrypted.putFloat(key, value) }
        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = also { encrypted.putBoolean(key, value) }
        // Both stores must drop the key; otherwise from() would fall back to the old value still
        // held in the normal store.
        override fun remove(key: String?): SharedPreferences.Editor = also { encrypted.remove(key); normal.remove(key) }
        override fun clear(): SharedPreferences.Editor = also { encrypted.clear(); normal.clear() }
        // The non-short-circuit `and` makes the normal commit run even when the secure commit
        // fails. The result is true only when both commits succeed.
        override fun commit(): Boolean = encrypted.commit() and normal.commit()
        // Both stores are written asynchronously, and no result is reported.
        override fun apply() { encrypted.apply(); normal.apply() }
    }
}
