package net.jalvivia.android.inbox.invitations.decline.core

import android.content.SharedPreferences

/** The decline guide shows on the member's first decline only; later declines go straight to the server. */
class DeclineCooldownChecker(private val preferences: SharedPreferences) {

    fun handleDeclineCooldown(showGuide: () -> Unit, decline: () -> Unit) {
        if (preferences.getBoolean(KEY_GUIDE_SHOWN, false)) {
            decline()
        } else {
            preferences.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply()
            showGuide()
        }
    }

    private companion object {
        const val KEY_GUIDE_SHOWN = "decline_guide_shown"
    }
}
