/*
 * The two outcomes sent to the view callback: a mapped participant list, or the shared Error.
 */
package net.jalvivia.android.video.room.participants.presentation

sealed class ParticipantsViewState {
    data class Success(val participants: List<VideoRoomParticipantViewData>) : ParticipantsViewState()
    class Error : ParticipantsViewState() {
        companion object {
            val instance = Error()
        }
    }
}
