package net.jalvivia.android.one.profile.view.call.badges.layer

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Swipes counted towards the call-badges layer, and whether the layer was shown. The count is kept in memory
 * and written by persistSwipeCount; it is null once the layer was shown, which turns counting off.
 */
class CallBadgesLayerState(preferencesInitializer: () -> SharedPreferences) {

    private val preferences: SharedPreferences by lazy(preferencesInitializer)

    private var count: Int? = null

    var layerDisplayed: Boolean
        get() = preferences.getBoolean(KEY_LAYER_DISPLAYED, false)
        set(value) = preferences.edit { putBoolean(KEY_LAYER_DISPLAYED, value) }

    val swipeCount: Int?
        get() = if (layerDisplayed) null else count ?: preferences.getInt(KEY_SWIPE_COUNT, 0).also { count = it }

    fun incrementSwipeCount() {
        count = (swipeCount ?: return) + 1
    }

    fun persistSwipeCount() {
        count?.let { preferences.edit { putInt(KEY_SWIPE_COUNT, it) } }
    }

    private companion object {
        const val KEY_LAYER_DISPLAYED = "call_badges_layer_displayed"
        const val KEY_SWIPE_COUNT = "call_badges_swipe_count"
    }
}
