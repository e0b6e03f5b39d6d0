/*
 * Saves settings through the repository on the calling thread and reports Success, or Error for a
 * SettingsAlertsError, to the view callback.
 */
package net.jalvivia.android.common.optins

class DefaultOptinPresenter(
    private val repository: OptinRepository,
    private val view: (OptinState) -> Unit,
) : OptinPresenter {
    override fun submit(optin: OptinSettings) {
        try {
            repository.saveOptins(optin)
            view(OptinState.Success)
        } catch (error: SettingsAlertsError) {
            view(OptinState.Error(error))
        }
    }
}
