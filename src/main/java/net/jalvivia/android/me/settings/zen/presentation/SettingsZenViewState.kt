package net.jalvivia.android.me.settings.zen.presentation

/**
 * The fragment handles exactly these two states: hidden, or shown with title and description.
 */
sealed class SettingsZenViewState {
    object Hidden : SettingsZenViewState()
    data class DisplaySettingsZenView(val settingsZenViewData: SettingsZenViewData) :
        SettingsZenViewState()
}
