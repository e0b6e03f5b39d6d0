/*
 * Persists opt-in settings and signals failure by throwing SettingsAlertsError.
 */
package net.jalvivia.android.common.optins

interface OptinRepository {
    @Throws(SettingsAlertsError::class)
    fun saveOptins(optins: OptinSettings)
}
