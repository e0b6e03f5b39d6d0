/*
 * Title and description strings shown for the zen option in the settings.
 */
package net.jalvivia.android.me.settings.zen.presentation

class SettingsZenViewData(val title: String, val description: String)
