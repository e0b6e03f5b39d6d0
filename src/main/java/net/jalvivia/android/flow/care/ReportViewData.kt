/*
 * Report payload holding the target id, the prequalification reason and an optional free-text
 * message.
 */
package net.jalvivia.android.flow.care

data class ReportViewData(
    val aboId: String,
    val flowCareReasonPrequalification: FlowCareReason,
    val message: String?,
)
