/*
 * Persists the marketing layer's popup counters, flag and last display time in SharedPreferences,
 * with each property reading or writing its own key. The preferences are obtained lazily on the
 * first property access, so the initializer does not run when the store is constructed.
 */
package net.jalvivia.android.marketing.layer

import android.content.SharedPreferences
import androidx.core.content.edit

class PopupStateStore(preferencesInitializer: () -> SharedPreferences): PopupState {

    private val preferences = lazy(preferencesInitializer)

    companion object {
        private const val NUMBER_OF_CONNECTION_KEY = "number_of_connection"
        private const val MARKETING_LAYERS_HAS_BEEN_DISPLAYED_KEY = "marketing_layers_has_been_displayed"
        private const val MARKETING_LAYERS_HAS_DISPLAYED_DATE_KEY = "marketing_layers_has_displayed_date"
        private const val MARKETING_LAYERS_NUMBER_OF_DISPLAY_KEY = "marketing_layers_number_of_display"
    }

    private val sharedPreferences: SharedPreferences
        get() = preferences.value

    /**
     * Epoch milliseconds, or 0 when never stored. Each setter opens its own edit and applies it,
     * so an increment is a separate read and write.
     */
    override var lastDisplayedDate: Long
        get() = sharedPreferences.getLong(MARKETING_LAYERS_HAS_DISPLAYED_DATE_KEY, 0)
        set(value) = sharedPreferences.edit {
            putLong(MARKETING_LAYERS_HAS_DISPLAYED_DATE_KEY, value)
        }

    override var hasBeenDisplayed: Boolean
        get() = sharedPreferences.getBoolean(MARKETING_LAYERS_HAS_BEEN_DISPLAYED_KEY, false)
        set(value) = sharedPreferences.edit {
            putBoolean(MARKETING_LAYERS_HAS_BEEN_DISPLAYED_KEY, value)
        }

    /**
     * Starts at 0, so the first increment stores 1.
     */
    override var connectionCount: Int
        get() = sharedPreferences.getInt(NUMBER_OF_CONNECTION_KEY, 0)
        set(value) = sharedPreferences.edit {
            putInt(NUMBER_OF_CONNECTION_KEY, value)
        }

    override var displayCount: Int
        get() = sharedPreferences.getInt(MARKETING_LAYERS_NUMBER_OF_DISPLAY_KEY, 0)
        set(value) = sharedPreferences.edit {
            putInt(MARKETING_LAYERS_NUMBER_OF_DISPLAY_KEY, value)
        }
}
