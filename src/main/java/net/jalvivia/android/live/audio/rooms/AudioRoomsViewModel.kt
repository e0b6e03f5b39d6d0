/*
 * Runs the injected fetch on the executor, turns its result into a RoomsState with the injected
 * decorator, and posts that state to roomsState.
 */
package net.jalvivia.android.live.audio.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.Executor
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.live.audio.rooms.presentation.RoomsState

class AudioRoomsViewModel(
    private val getAudioRoomsUseCase: () -> JsonLiveRooms?,
    private val audioRoomParticipantsDecorator: (JsonLiveRooms) -> RoomsState,
    private val executor: Executor
) : ViewModel() {

    private val state = MutableLiveData<RoomsState>()

    val roomsState: LiveData<RoomsState> = state

    fun loadRooms() {
        executor.execute {
            // A null fetch skips the decorator and posts RoomsStateError. A non-null result is
            // always decorated.
            state.postValue(getAudioRoomsUseCase()?.let(audioRoomParticipantsDecorator) ?: RoomsState.RoomsStateError)
        }
    }
}
