/*
 * Persists tracking attributes in SharedPreferences, which the provider supplies lazily on first
 * access. Each property has its own key, named in the companion object. Every setter uses apply,
 * so the write reaches disk in the background while the in-memory value is updated at once for the
 * next read.
 */
package net.jalvivia.android.tracker

import android.content.SharedPreferences

class SharedTrackerPreferences(sharedPreferencesProvider: () -> SharedPreferences) : TrackerPreferences {

    private val preferences : SharedPreferences by lazy(sharedPreferencesProvider)

    /**
     * Three-valued: an absent key reads as null, which keeps "never set" distinct from false, and
     * setting null removes the key.
     */
    override var isRegistered : Boolean?
        get() = if (preferences.contains(REGISTRATION)) preferences.getBoolean(REGISTRATION, false) else null
        set(value) = preferences.edit()
            .also { editor ->
                if (value == null) {
                    editor.remove(REGISTRATION)
                } else {
                    editor.putBoolean(REGISTRATION, value)
                }
            }
            .apply()

    /**
     * Reads null when the key is missing; for the SharedPreferences editor, putString with null is
     * the same as remove, so assigning null clears it.
     */
    override var installReferrerMarketingCode : String?
        get() = preferences.getString(INSTALL_REFERE_MARKETING_CODE, null)
        set(value) = preferences.edit()
            .also { editor ->
                editor.putString(INSTALL_REFERE_MARKETING_CODE, value)
            }
            .apply()

    override var adjustTrackerName : String?
        get() = preferences.getString(ADJUST_TRACKER_NAME, null)
        set(value) = preferences.edit()
            .also { editor ->
                editor.putString(ADJUST_TRACKER_NAME, value)
            }
            .apply()

    override var keyadeId : String?
        get() = preferences.getString(KEYADE_ID, null)
        set(value) = preferences.edit()
            .also { editor ->
                editor.putString(KEYADE_ID, value)
            }
            .apply()

    override var adjustMarketingCode : String?
        get() = preferences.getString(ADJUST_MARKETING_CODE, null)
        set(value) = preferences.edit()
            .also { editor ->
                editor.putString(ADJUST_MARKETING_CODE, value)
            }
            .apply()

    /**
     * These strings are the stored keys, so renaming one leaves values saved under the old name
     * unreadable.
     */
    companion object {
        const val REGISTRATION = "REGISTRATION"
        const val INSTALL_REFERE_MARKETING_CODE = "INSTALL_REFERE_MARKETING_CODE"
        const val ADJUST_TRACKER_NAME = "ADJUST_TRACKER_NAME"
        const val KEYADE_ID = "KEYADE_ID"
        const val ADJUST_MARKETING_CODE = "ADJUST_MARKETING_CODE"
    }
}
