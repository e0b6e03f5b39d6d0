/*
 * Stores whether the previous-profile tooltip is being shown for the first time, in
 * SharedPreferences obtained lazily.
 */
package net.jalvivia.android.one.profile.view.previous.profile

import android.content.SharedPreferences
import androidx.core.content.edit

class PreviousProfilePreferences(
    preferencesInitializer: () -> SharedPreferences
) {

    /**
     * The initializer runs on first property access, not at construction.
     */
    private val preferences: SharedPreferences by lazy(preferencesInitializer)

    var isFirstTooltipDisplay: Boolean
        get() = preferences.getBoolean(KEY_FIRST_PREVIOUS_PROFILE_TOOLTIP_DISPLAY, true)
        set(value) {
            preferences.edit { putBoolean(KEY_FIRST_PREVIOUS_PROFILE_TOOLTIP_DISPLAY, value) }
        }

    private companion object {
        private const val KEY_FIRST_PREVIOUS_PROFILE_TOOLTIP_DISPLAY =
            "is_first_previous_profile_tooltip_display"
    }
}
