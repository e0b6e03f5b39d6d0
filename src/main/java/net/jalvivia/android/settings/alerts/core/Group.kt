/*
 * Groups alert values under one of four fixed alert categories.
 */
package net.jalvivia.android.settings.alerts.core

data class Group(
        val by: AlertCategory,
        val values: List<Value>
) {

    enum class AlertCategory {
        MAIL, NOTIFICATION, SERVICE, PROMOTION
    }

}
