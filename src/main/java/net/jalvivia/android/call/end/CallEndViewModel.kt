package net.jalvivia.android.call.end

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.enums.Gender
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.VideoCallService
import net.jalvivia.android.call.end.presentation.EndCallState
import net.jalvivia.android.flow.care.FlowCareViewData
import timber.log.Timber

/**
 * Ends the call on the server when a session was joined, then asks for the report (with the
 * member's name and gender for the report dialog) or closes.
 */
class CallEndViewModel(
    private val videoCallService: VideoCallService,
    private val membersService: MembersService,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    private val endState = MutableLiveData<EndCallState>()
    val state: LiveData<EndCallState> = endState

    fun end(requestReport: Boolean, memberId: String, sessionId: String?) {
        viewModelScope.launch(coroutineContext) {
            val ended = sessionId == null || try {
                videoCallService.endCall(sessionId).isSuccessful
            } catch (e: XlException) {
                Timber.e(e)
                false
            }
            endState.postValue(
                when {
                    !ended -> EndCallState.CallEndError
                    requestReport -> EndCallState.ReportRequested(reportData(memberId))
                    else -> EndCallState.CallEnded
                }
            )
        }
    }

    private fun reportData(memberId: String): FlowCareViewData = try {
        membersService.getMember(memberId, listOf("profile")).body?.member
            ?.let { FlowCareViewData(it.aboId, it.nickname.orEmpty(), it.gender == Gender.MALE.value) }
    } catch (e: XlException) {
        Timber.e(e)
        null
    } ?: FlowCareViewData(memberId)
}
