/*
 * Loads alert settings from the repository and shows them, or shows the empty state on null.
 */
package net.jalvivia.android.settings.alerts.core

class AlertsInteractor(
        private val repository: AlertsRepository,
        private val presenter: AlertsView
) : AlertsLoader {

    override fun get() {
        repository.get()?.let {
            presenter.showAlerts(it)
        } ?: presenter.showEmpty()
    }

}
