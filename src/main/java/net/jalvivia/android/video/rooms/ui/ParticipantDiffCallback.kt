package net.jalvivia.android.video.rooms.ui

import androidx.recyclerview.widget.DiffUtil
import net.jalvivia.android.video.room.participants.presentation.VideoRoomParticipantViewData as ParticipantViewData

/**
 * Items are matched by userId, so a changed userId is handled as a removal plus an insertion.
 */
class ParticipantDiffCallback : DiffUtil.ItemCallback<ParticipantViewData>() {

    override fun areItemsTheSame(oldItem: ParticipantViewData, newItem: ParticipantViewData): Boolean {
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(oldItem: ParticipantViewData, newItem: ParticipantViewData): Boolean {
        return oldItem == newItem
    }

    /**
     * Returns one payload, with audio checked first. Null covers other changes, such as the
     * username, and makes the adapter do a full bind. Audio and video changed together give both.
     */
    override fun getChangePayload(oldItem: ParticipantViewData, newItem: ParticipantViewData): Any? {
        if (oldItem.isAudioChanged(newItem)) {
            return if (oldItem.isVideoChanged(newItem)) listOf(ChangePayload.AUDIO, ChangePayload.VIDEO) else ChangePayload.AUDIO
        }
        if (oldItem.isVideoChanged(newItem)) {
            return ChangePayload.VIDEO
        }

        return null
    }

    /**
     * Speaking and the user's own mute both change the audio badge, so they count as audio
     * changes.
     */
    private fun ParticipantViewData.isAudioChanged(other: ParticipantViewData) =
        audioEnabled != other.audioEnabled ||
        isMutedByMe != other.isMutedByMe ||
        speaking != other.speaking

    private fun ParticipantViewData.isVideoChanged(other: ParticipantViewData) =
        videoEnabled != other.videoEnabled
}
