/*
 * A single-value state signalling that logout finished and the login screen should open.
 */
package net.jalvivia.android.me.settings.logout

sealed class SettingsLogoutState {
    object LoggedOut : SettingsLogoutState()
}
