/*
 * Turns participant lists from the core layer into view data and hands each result, or an error,
 * to the view callback. onParticipantsLoaded picks at most one speaking participant and maps every
 * participant to VideoRoomParticipantViewData with localized labels, a placeholder drawable and
 * tracking action strings. It then emits a single Success state. onError logs the exception and
 * emits the shared Error state. The presenter keeps no state between calls, so each emission is
 * built only from that call's input.
 */
package net.jalvivia.android.video.room.participants.presentation

import android.content.res.Resources
import androidx.annotation.DrawableRes
import net.jalvivia.android.flow.care.FlowCareViewData
import net.jalvivia.android.live.video.room.participants.R
import net.jalvivia.android.members.list.common.core.Gender
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipant
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipantsException
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipantsPresenter
import timber.log.Timber

internal class ParticipantsPresenter(
        private val viewCallback: (ParticipantsViewState) -> Unit,
        private val resources: Resources
) : VideoRoomParticipantsPresenter {

    /**
     * Logs the exception first, then sends the same Error instance every time instead of a new
     * object.
     */
    override fun onError(e: VideoRoomParticipantsException) {
        Timber.e(e)
        viewCallback(ParticipantsViewState.Error.instance)
    }

    override fun onParticipantsLoaded(participants: List<VideoRoomParticipant>) {
        // only the loudest participant above this volume is shown as speaking
        val loudestParticipant = participants
                .maxByOrNull { it.volume }
                ?.takeIf { it.volume > 80 }

        // With volumes 50, 90 and 85, only the 90 passes the threshold and is marked speaking;
        // with 70 and 60, none is. Speaking is matched by aboId, so every entry that shares the
        // loudest aboId is marked. An empty list emits Success with an empty list.
        val viewData = participants.map { participant ->
            val videoEnabled: Boolean = participant.videoEnabled
            val audioEnabled: Boolean = participant.audioEnabled
            VideoRoomParticipantViewData(
                    sessionUserId = participant.sessionUserId,
                    userId = participant.aboId,
                    username = participant.nickname.orEmpty(),
                    info = formatAttendeeInfo(participant),
                    picture = participant.picture,
                    placeholder = getGenderIcon(participant.gender),
                    speaking = participant.aboId == loudestParticipant?.aboId,
                    videoEnabled = videoEnabled,
                    audioEnabled = audioEnabled,
                    isMutedByMe = participant.isMutedByMe,
                    isLocal = participant.isLocal,
                    cameraContentDescription = getCameraLabel(videoEnabled = videoEnabled),
                    cameraClickTrackingAction = getCameraTrackingAction(videoEnabled),
                    micContentDescription = getMicrophoneLabel(audioEnabled = audioEnabled),
                    micClickTrackingAction = getMicTrackingAction(audioEnabled),
                    flowCareViewData = createFlowCareViewData(participant)
            )
        }

        // Emits exactly once per load with the full mapped list.
        viewCallback(ParticipantsViewState.Success(viewData))
    }

    private fun formatAttendeeInfo(participant: VideoRoomParticipant): String {
        val age = participant.age
        val city = participant.cityName
        // The info is filled only when both age and city are present, in that order in the
        // attendee_info format; otherwise it is an empty string.
        return if (age != null && city != null) {
            String.format(resources.getString(R.string.attendee_info), age, city)
        } else ""
    }

    /**
     * The label names the action a tap would take, so an enabled camera gets the deactivate text.
     */
    private fun getCameraLabel(videoEnabled: Boolean) = if (videoEnabled) {
        resources.getString(R.string.deactivate_camera)
    } else {
        resources.getString(R.string.activate_camera)
    }

    /**
     * isMemberMale is true only for MALE, so a null gender gives false here even though
     * getGenderIcon shows the male placeholder.
     */
    private fun createFlowCareViewData(participant: VideoRoomParticipant) = FlowCareViewData(
        aboId = participant.aboId,
        nickname = participant.nickname.orEmpty(),
        isMemberMale = participant.gender == Gender.MALE,
        isMemberAlreadyBlocked = participant.isBlockedByMe,
    )

    private fun getMicrophoneLabel(audioEnabled: Boolean) = if (audioEnabled) {
        resources.getString(R.string.deactivate_microphone)
    } else {
        resources.getString(R.string.activate_microphone)
    }

    /**
     * Only FEMALE gets the female placeholder; null and every other gender fall back to the male
     * one.
     */
    @DrawableRes
    private fun getGenderIcon(gender: Gender?) = if (gender == Gender.FEMALE) {
        R.drawable.placeholder_female
    } else {
        R.drawable.placeholder_male
    }

    /**
     * Like the labels, the event names the action the tap performs: an enabled camera reports
     * turning it off.
     */
    private fun getCameraTrackingAction(videoEnabled: Boolean) = if (videoEnabled) {
        "AudioRoom_LiveRoomCamOff_tap"
    } else {
        "AudioRoom_LiveRoomCamOn_tap"
    }

    /**
     * An enabled microphone reports a mute tap, and a disabled one reports an unmute tap.
     */
    private fun getMicTrackingAction(audioEnabled: Boolean) = if (audioEnabled) {
        "AudioRoom_LiveRoomMute_tap"
    } else {
        "AudioRoom_LiveRoomUnmute_tap"
    }
}
