package net.jalvivia.android.incognito.expired

import android.content.SharedPreferences

/**
 * The end date of the last incognito period whose expiry popup was shown.
 */
class IncognitoExpiredPopupState(sharedPreferences: () -> SharedPreferences) {

    private val preferences by lazy(sharedPreferences)

    var shownEndDate: String?
        get() = preferences.getString(PREFERENCE_SHOWN_END_DATE, null)
        set(value) = preferences.edit().putString(PREFERENCE_SHOWN_END_DATE, value).apply()

    private companion object {
        const val PREFERENCE_SHOWN_END_DATE = "incognito_expired_popup_end_date"
    }
}
