/*
 * Persists the display count in SharedPreferences under a fixed key through the intPreference
 * delegate.
 */
package net.jalvivia.android.activities.lists.incognito.promotion

import android.content.SharedPreferences
import net.jalvivia.android.sharedPreferences.intPreference

class SharedPreferencesDisplayCountStore(
    prefenrecesInitializer: () -> SharedPreferences
) : DisplayCountStore {

    private val preferences by lazy(prefenrecesInitializer)

    /**
     * The delegate expression is evaluated when the store is constructed, which is when the lazy
     * preferences are first created.
     */
    private var incognitoDisplayCount: Int? by preferences.intPreference(KEY)

    override fun setDisplayCount(count: Int?) {
        incognitoDisplayCount = count
    }

    override fun getDisplayCount(): Int? = incognitoDisplayCount

    private companion object {
        const val KEY: String = "incognito_display_count"
    }
}
