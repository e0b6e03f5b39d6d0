/*
 * Loads a room's participants on the injected executor and publishes the outcome through uiState
 * as one of three states: failure, no rows, or the rows.
 */
package net.jalvivia.android.live.audio.room.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.Executor
import net.jalvivia.android.live.audio.room.participants.presentation.ParticipantsUiState

class ParticipantsViewModel(
    private val repository: ParticipantsRepository,
    private val executor: Executor
) : ViewModel() {

    private val state = MutableLiveData<ParticipantsUiState>()

    val uiState: LiveData<ParticipantsUiState> = state

    fun loadParticipants(roomId: String) {
        executor.execute {
            val members = repository.load(roomId)
            // postValue is used because this block runs on the executor's thread. When posts
            // arrive close together, observers may see only the latest one.
            state.postValue(
                when {
                    members == null -> ParticipantsUiState.Error
                    // An empty but successful load maps to Retry. Error is kept for a failed load,
                    // which the repository reports as null.
                    members.isEmpty() -> ParticipantsUiState.Retry
                    else -> ParticipantsUiState.Members(members)
                }
            )
        }
    }
}
