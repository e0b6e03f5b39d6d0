/*
 * Turns fetched call information, or a fetch error, into a CallState passed to the view callback.
 * onCallInfos picks an icon from the audio-only flag and whether the call was missed or declined.
 * It picks a message from the status, the account's isMale flag and, for calls the user started,
 * the member name. onError logs the exception and emits ErrorState.
 */
package net.jalvivia.android.inboxplugin.call.presentation

import android.content.res.Resources
import java.time.Duration
import net.jalvivia.android.inbox.threads.presentation.DurationFormatter
import net.jalvivia.android.inboxplugin.call.CallIcon
import net.jalvivia.android.inboxplugin.call.CallStrings
import net.jalvivia.android.inboxplugin.call.core.CallMessageException
import net.jalvivia.android.inboxplugin.call.core.CallMessagePresenter
import net.jalvivia.android.inboxplugin.call.repository.CallMessageInfos
import net.jalvivia.android.inboxplugin.call.repository.CallStatus.DECLINED_CALL_INITIATED
import net.jalvivia.android.inboxplugin.call.repository.CallStatus.DECLINED_CALL_RECEIVED
import net.jalvivia.android.inboxplugin.call.repository.CallStatus.MISSED_CALL_INITIATED
import net.jalvivia.android.inboxplugin.call.repository.CallStatus.MISSED_CALL_RECEIVED
import timber.log.Timber

class CallStatePresenter(
        private val view: (CallState) -> Unit,
        private val messageDurationHelper: DurationFormatter,
        private val resources: Resources
) : CallMessagePresenter {

    private companion object {
        /**
         * Declined calls count as missed here, so they get the missed icons; only the two ENDED
         * statuses fall outside this list.
         */
        val missedCallStatuses = listOf(MISSED_CALL_RECEIVED, MISSED_CALL_INITIATED, DECLINED_CALL_RECEIVED, DECLINED_CALL_INITIATED)
    }

    override fun onCallInfos(callMessageInfos: CallMessageInfos) {
        val isMissedCall = callMessageInfos.status in missedCallStatuses
        view(CallState.CallInformations(
            roomId = callMessageInfos.roomId,
            icon = iconFor(audioOnly = callMessageInfos.isAudioOnly, isMissedCall = isMissedCall),
            message = messageFor(callMessageInfos)
        ))
    }

    override fun onError(exception: CallMessageException) {
        Timber.e(exception)
        view(CallState.ErrorState)
    }

    private fun iconFor(audioOnly: Boolean, isMissedCall: Boolean): Int =
        when {
            // Branches are checked in order: an audio call that was missed or declined gets the
            // missed audio icon, and video calls fall through to the last two branches.
            audioOnly and isMissedCall -> CallIcon.missedAudioCall
            (audioOnly && !isMissedCall) -> CallIcon.audioCall
            isMissedCall -> CallIcon.missedVideoCall
            else -> CallIcon.videoCall
        }

    private fun messageFor(callMessageInfos: CallMessageInfos): String {
        // Only the two ENDED statuses reach the else branch, which joins the call-duration label
        // and the formatted duration; a duration of 125 becomes Duration.ofSeconds(125) before
        // formatting.
        return when (callMessageInfos.status) {
            MISSED_CALL_RECEIVED -> resources.getString(CallStrings.missedCallReceiver)
            // Both initiated cases use a gendered format pattern chosen by the account's isMale
            // flag, filled with the other member's nickname.
            MISSED_CALL_INITIATED, DECLINED_CALL_INITIATED -> String.format(resources.getString(
                if (callMessageInfos.isMale) CallStrings.callSenderMale else CallStrings.callSenderFemale
            ), callMessageInfos.memberName)
            DECLINED_CALL_RECEIVED -> resources.getString(
                if (callMessageInfos.isMale) CallStrings.declinedCallReceiverMale else CallStrings.declinedCallReceiverFemale
            )
            else -> "${resources.getString(CallStrings.callDuration)} - ${messageDurationHelper.formatDuration(Duration.ofSeconds(callMessageInfos.duration.toLong()))}"
        }

    }
}
