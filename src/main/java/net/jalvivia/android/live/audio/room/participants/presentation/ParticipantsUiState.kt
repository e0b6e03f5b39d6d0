package net.jalvivia.android.live.audio.room.participants.presentation

sealed class ParticipantsUiState {
    data class Members(val members: List<MemberItemViewState>) : ParticipantsUiState()

    /** The room has no participant yet. */
    object Retry : ParticipantsUiState()

    object Error : ParticipantsUiState()
}
