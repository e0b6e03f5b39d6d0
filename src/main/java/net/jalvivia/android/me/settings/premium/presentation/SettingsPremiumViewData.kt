/*
 * Holds the single text that the premium settings entry shows.
 */
package net.jalvivia.android.me.settings.premium.presentation

class SettingsPremiumViewData(val text: String)
