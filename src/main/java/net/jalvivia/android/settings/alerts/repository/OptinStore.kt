/*
 * Keyed optin flags that can be read, set one key at a time, and observed.
 */
package net.jalvivia.android.settings.alerts.repository

interface OptinStore {

    fun get(): Map<String, Boolean?>
    fun setOptin(id: String, value: Boolean)

    fun addObserver(observer: () -> Unit)
    fun removeObserver(observer: () -> Unit)
}
