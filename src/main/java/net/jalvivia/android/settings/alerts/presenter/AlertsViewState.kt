/*
 * Either nothing to show, or the prepared groups for display.
 */
package net.jalvivia.android.settings.alerts.presenter

sealed class AlertsViewState {
    object Empty : AlertsViewState()
    data class Data(val groups: List<GroupViewData>) : AlertsViewState()
}
