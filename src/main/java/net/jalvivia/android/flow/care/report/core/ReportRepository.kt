/*
 * Sends a report message about a member, failing with FlowCareReportException.
 */
package net.jalvivia.android.flow.care.report.core

interface ReportRepository {

    @Throws(FlowCareReportException::class)
    fun sendReport(aboId: String, message: String)

}
