/*
 * Maps report outcomes to ReportState values for the display callback: errors are logged and shown
 * as Failed, confirmation as Sent, retry as Dismissed.
 */
package net.jalvivia.android.flow.care.report.presentation

import timber.log.Timber

class ReportPresenterImpl(
    private val display: (ReportState) -> Unit
) : net.jalvivia.android.flow.care.report.core.ReportPresenter {

    override fun showError(cause: Throwable, aboId: String) {
        Timber.e(cause)

        display(ReportState.Failed)
    }

    override fun showConfirmation() {
        display(ReportState.Sent)
    }

    override fun showRetry() {
        display(ReportState.Dismissed)
    }
}
