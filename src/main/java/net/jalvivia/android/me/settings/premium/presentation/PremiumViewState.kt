/*
 * The two outcomes the premium section renders: shown with its text, or hidden.
 */
package net.jalvivia.android.me.settings.premium.presentation

sealed class PremiumViewState {
    data class DisplaySettingsPremiumView(val settingsPremiumViewData: SettingsPremiumViewData) : PremiumViewState()
    object Hidden : PremiumViewState()
}
