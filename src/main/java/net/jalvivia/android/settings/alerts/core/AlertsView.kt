/*
 * Receives either the loaded alert settings or the signal that none exist.
 */
package net.jalvivia.android.settings.alerts.core

interface AlertsView {

    fun showEmpty()

    fun showAlerts(alerts: AlertSettings)

}
