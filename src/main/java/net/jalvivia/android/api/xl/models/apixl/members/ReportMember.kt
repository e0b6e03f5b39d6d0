package net.jalvivia.android.api.xl.models.apixl.members

/**
 * Body of POST /members/{aboId}/report.
 */
data class ReportMember(val report: Report)
