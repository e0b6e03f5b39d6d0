/*
 * Persists, in a boolean preference, whether the incognito popup was already shown, and reads
 * false until that preference is set.
 */
package net.jalvivia.android.incognito.layer

import android.content.SharedPreferences

/***
 * Etat de la popup incognito
 */
class IncognitoPopupState(sharedPreferencesInitializer: () -> SharedPreferences) {

    companion object {
        private const val PREFERENCE_INCOGNITO_SHOW_POPUP = "incognito_show_popup"
    }

    /**
     * The SharedPreferences are created only on the first read or write.
     */
    private val preferences by lazy(sharedPreferencesInitializer)

    fun isPopupShown() = preferences.getBoolean(PREFERENCE_INCOGNITO_SHOW_POPUP, false)

    fun setPopupShown(isPopupShown : Boolean) {
        with(preferences.edit()) {
            putBoolean(PREFERENCE_INCOGNITO_SHOW_POPUP, isPopupShown)
            apply()
        }
    }

}
