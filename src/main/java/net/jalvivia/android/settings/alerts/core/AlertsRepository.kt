/*
 * Supplies alert settings, returning null when there are none to show.
 */
package net.jalvivia.android.settings.alerts.core

interface AlertsRepository {
    fun get(): AlertSettings?
}
