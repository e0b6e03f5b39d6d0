package net.jalvivia.android.app.controllers.bottomnavigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.bottomnavigationview.BottomNavigationFragment
import net.jalvivia.android.popup.PopupController

/**
 * Main screen side of the bottom navigation: refreshes its tabs, and shows the popups once per
 * start when the screen was opened on its home (not on a deep link), keeping that across recreation.
 */
class BottomNavigationController(
    private val activity: FragmentActivity,
    private val popupController: PopupController
) {

    fun restore(savedInstanceState: Bundle?, popupsAllowed: Boolean) {
        popupController.setEnabled(savedInstanceState?.getBoolean(POPUPS_ENABLED, false) ?: popupsAllowed)
    }

    fun start() {
        popupController.showFirstIfEnabled()
        popupController.showSecondIfEnabled()
        popupController.disable()
    }

    fun stop() {
        // Nothing runs while the screen is stopped: popups are scheduled in start only.
    }

    fun refresh() {
        (activity.supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as BottomNavigationFragment?)?.refresh()
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean(POPUPS_ENABLED, popupController.enabled)
    }

    private companion object {
        const val POPUPS_ENABLED = "bottom_navigation_popups_enabled"
    }
}
