/*
 * Holds one alert by its id and whether it is checked.
 */
package net.jalvivia.android.settings.alerts.core

data class Value(
        val id: String,
        val checked: Boolean
)
