package net.jalvivia.android.contact.filter.home.view

import android.content.SharedPreferences

/** How many times the unsaved-changes alert has been shown, kept across sessions. */
class AlertNotSavedState(private val preferences: SharedPreferences) {

    var displayCount: Int
        get() = preferences.getInt(DISPLAY_COUNT, 0)
        set(value) = preferences.edit().putInt(DISPLAY_COUNT, value).apply()

    private companion object {
        const val DISPLAY_COUNT = "alert_not_saved_display_count"
    }
}
