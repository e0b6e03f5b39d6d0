/*
 * Account card states: loading, loaded with the card's content, or an error without detail.
 */
package net.jalvivia.android.settings.account.presentation

sealed class SettingsAccountViewState {
    object Loading : SettingsAccountViewState()
    data class Loaded(val userInformation: UserInformationState) : SettingsAccountViewState()
    object Error : SettingsAccountViewState()
}
