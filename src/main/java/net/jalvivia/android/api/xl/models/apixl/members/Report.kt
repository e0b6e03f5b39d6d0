/*
 * Holds the text of a member report; ReportMember wraps it as the request body.
 */
package net.jalvivia.android.api.xl.models.apixl.members

data class Report(val message: String)
