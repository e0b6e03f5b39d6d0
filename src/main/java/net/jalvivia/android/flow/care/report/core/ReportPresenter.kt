/*
 * Outcomes of a report: a failure together with the reported aboId, a confirmation, or a retry.
 */
package net.jalvivia.android.flow.care.report.core

interface ReportPresenter {
    fun showError(cause: Throwable, aboId: String)
    fun showConfirmation()
    fun showRetry()
}
