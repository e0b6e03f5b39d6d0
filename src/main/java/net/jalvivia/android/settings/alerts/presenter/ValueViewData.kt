/*
 * One displayed row: alert id, localized label, and checked state.
 */
package net.jalvivia.android.settings.alerts.presenter

data class ValueViewData(
        val id: String,
        val content: String,
        val checked: Boolean
)
