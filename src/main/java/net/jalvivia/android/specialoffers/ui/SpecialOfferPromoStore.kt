/*
 * Persists the last popup display time in SharedPreferences, which are opened lazily on first
 * access; a missing key means the popup was never shown.
 */
package net.jalvivia.android.specialoffers.ui

import android.content.SharedPreferences
import androidx.core.content.edit

class SpecialOfferPromoStore(preferencesInitializer: () -> SharedPreferences) : PromoDisplayStore {

    private val preferences: SharedPreferences by lazy(preferencesInitializer)

    override var lastDisplayTime: Long?
        get() = if (preferences.contains(KEY_LAST_DISPLAY)) {
            preferences.getLong(KEY_LAST_DISPLAY, 0L)
        } else {
            null
        }
        set(value) {
            preferences.edit {
                // Null removes the key, so the getter returns null again.
                if (value == null) {
                    remove(KEY_LAST_DISPLAY)
                } else {
                    putLong(KEY_LAST_DISPLAY, value)
                }
            }
        }

    companion object {
        private const val KEY_LAST_DISPLAY = "SO_ON_SITE_LAYER_PROMO_LAST_DISPLAY_TS"
    }
}
