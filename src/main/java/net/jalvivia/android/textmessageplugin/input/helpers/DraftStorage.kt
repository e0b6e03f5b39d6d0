/*
 * Keeps one text draft per aboId in SharedPreferences. Saving null deletes the entry, and get
 * returns null when nothing is stored. The preferences come from the initializer on first use, not
 * at construction.
 */
package net.jalvivia.android.textmessageplugin.input.helpers

import android.content.SharedPreferences

class DraftStorage(
    preferencesInitializer : () -> SharedPreferences
) : DraftStore {

    private val preferences : SharedPreferences by lazy(preferencesInitializer)

    override fun save(aboId: String, value: String?) {
        preferences.edit()
            .also { editor ->
                if (value == null) {
                    editor.remove(
                        draftKey(aboId)
                    )
                } else {
                    editor.putString(
                        draftKey(aboId), value
                    )
                }
            }
            .apply()
    }

    override fun get(aboId: String): String? {
        return preferences.getString(
            draftKey(aboId)
            , null
        )
    }

    /**
     * For aboId "42" the key is "draft42".
     */
    private fun draftKey(aboId : String) = String.format("draft%s", aboId)
}
