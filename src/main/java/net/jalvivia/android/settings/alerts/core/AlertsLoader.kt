/*
 * Declares the single trigger that starts loading alert settings.
 */
package net.jalvivia.android.settings.alerts.core

interface AlertsLoader {
    fun get()
}
