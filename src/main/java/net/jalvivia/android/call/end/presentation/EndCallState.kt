package net.jalvivia.android.call.end.presentation

import net.jalvivia.android.flow.care.FlowCareViewData

/**
 * Not sealed: the activity handles the end and its error, the call fragment the report request.
 */
abstract class EndCallState {

    object CallEnded : EndCallState()

    object CallEndError : EndCallState()

    data class ReportRequested(val memberId: FlowCareViewData) : EndCallState()
}
