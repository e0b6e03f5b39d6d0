/*
 * Sends a member report as one tagged text message, then tells the presenter what to show. submit
 * builds the text from an origin tag, a reason tag and the optional user message, and the
 * repository sends it. After a successful send, an already blocked member leads to a confirmation
 * and any other member to retry. A FlowCareReportException is shown as an error along with the
 * aboId.
 */
package net.jalvivia.android.flow.care.report.core

import net.jalvivia.android.flow.care.FlowCareOrigin
import net.jalvivia.android.flow.care.FlowCareParamsViewData
import net.jalvivia.android.flow.care.FlowCareReason
import net.jalvivia.android.flow.care.ReportViewData

class ReportUseCaseImpl(
    private val repository: ReportRepository,
    private val presenter: ReportPresenter
) : ReportUseCase {

    override fun report(reportViewData: ReportViewData, flowCareParamsViewData: FlowCareParamsViewData) {
        try {
            // The origin comes from the flow parameters, while the reason comes from the report
            // form.
            submit(reportViewData, flowCareParamsViewData.flowCareOrigin, reportViewData.flowCareReasonPrequalification)
            // Reached only if sendReport did not throw.
            if (flowCareParamsViewData.isMemberAlreadyBlocked) {
                presenter.showConfirmation()
            } else {
                presenter.showRetry()
            }
        } catch (exception: FlowCareReportException) {
            presenter.showError(cause = exception, aboId = reportViewData.aboId)
        }
    }

    private fun submit(report: ReportViewData, origin: FlowCareOrigin, reason: FlowCareReason) {
        // reasonTag supplies its own leading space, e.g. PROFILE with MINOR gives "[Profile]
        // minor".
        val reportMessage = locationTag(origin) + reasonTag(reason)
        // A null or empty user message leaves just the tags; otherwise it is added after " - ",
        // e.g. "[Profile] minor - text".
        val memberMessage = report.message?.takeIf { it.isNotEmpty() }?.let { message -> "$reportMessage - $message" } ?: reportMessage
        repository.sendReport(aboId = report.aboId, message = memberMessage)
    }

    /**
     * The when covers every FlowCareOrigin with no else branch, so a new origin will not compile
     * until it has a tag.
     */
    private fun locationTag(origin: FlowCareOrigin) = when (origin) {
        FlowCareOrigin.ANTI_CYBER_HARASSMENT -> "[Anti_cyber_harassement]"
        FlowCareOrigin.AUDIO_CALL -> "[Audio_Call]"
        FlowCareOrigin.CONVERSATION_DETAIL -> "[Conversation_detail]"
        FlowCareOrigin.INVITATION -> "[Invitation]"
        FlowCareOrigin.LIVE_ROOM -> "[Live_Room]"
        FlowCareOrigin.PROFILE -> "[Profile]"
        FlowCareOrigin.VIDEO_CALL -> "[Video_Call]"
    }

    /**
     * These strings are sent word for word in the report message, e.g. WRONG_DESCRIPTION becomes "
     * dont_match_pic".
     */
    private fun reasonTag(profileFieldListItem: FlowCareReason) = " " + when (profileFieldListItem) {
        FlowCareReason.BAD_BEHAVIOR -> "improper_behavior"
        FlowCareReason.HARASSER -> "harasser"
        FlowCareReason.MINOR -> "minor"
        FlowCareReason.FRAUD -> "fraud"
        FlowCareReason.WRONG_DESCRIPTION -> "dont_match_pic"
        FlowCareReason.OTHER -> "other_reason"
    }

}
