/*
 * Takes opt-in settings to be submitted.
 */
package net.jalvivia.android.common.optins

interface OptinPresenter {
    fun submit(optins: OptinSettings)
}
