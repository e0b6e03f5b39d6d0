/*
 * Sends a member report message through MembersService and turns two kinds of failure into
 * FlowCareReportException: a thrown XlException becomes a network error, and an unsuccessful
 * response becomes an error carrying its code and throwable.
 */
package net.jalvivia.android.flow.care.report.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.members.Report
import net.jalvivia.android.api.xl.models.apixl.members.ReportMember
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.flow.care.report.core.FlowCareReportException
import net.jalvivia.android.flow.care.report.core.ReportRepository

class XlReportRepository(
    private val service: MembersService
) : ReportRepository {

    override fun sendReport(aboId: String, message: String) {
        val response = try {
            service.postReportMember(aboId, ReportMember(Report(message)))
        } catch (exception: XlException) {
            throw FlowCareReportException("Network error", exception)
        }

        // Returns normally only for a successful response, and the response body is never read.
        if (!response.isSuccessful) {
            throw FlowCareReportException("Request not successful (${response.code})", response.throwable)
        }
    }
}
