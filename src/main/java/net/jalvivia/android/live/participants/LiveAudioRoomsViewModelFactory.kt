/*
 * Builds AudioRoomsViewModel instances for a ViewModelProvider. It takes the use case and the
 * participants decorator from LiveAudioRoomsModule and the executor service from ExecutorFactory.
 */
package net.jalvivia.android.live.participants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.live.audio.rooms.AudioRoomsViewModel
import net.jalvivia.android.live.audio.rooms.LiveAudioRoomsModule

class LiveAudioRoomsViewModelFactory(
    private val liveAudioRoomsModule: LiveAudioRoomsModule,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact AudioRoomsViewModel class is accepted, and a subclass or any other class
        // throws. The unchecked cast holds because the classes are equal.
        return if (modelClass == AudioRoomsViewModel::class.java) createViewModel() as T
        else throw IllegalArgumentException("Cannot build view model: $modelClass")
    }

    fun createViewModel() = AudioRoomsViewModel(
        getAudioRoomsUseCase = liveAudioRoomsModule.getAudioRoomsUseCase,
        audioRoomParticipantsDecorator = liveAudioRoomsModule.audioRoomParticipantsDecorator,
        executor = executorFactory.executorService
    )
}
