/*
 * Closed set of three report outcomes, each an internal singleton object.
 */
package net.jalvivia.android.flow.care.report.presentation

sealed class ReportState {

    internal object Failed : ReportState()

    internal object Sent : ReportState()

    internal object Dismissed : ReportState()

}
