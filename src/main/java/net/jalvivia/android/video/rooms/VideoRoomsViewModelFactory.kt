/*
 * Builds VideoRoomsViewModel instances for ViewModelProvider, taking coroutine contexts from
 * ExecutorFactory and the participants interactor and LiveData from
 * VideoRoomParticipantsViewModel.
 */
package net.jalvivia.android.video.rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.video.room.participants.VideoRoomParticipantsViewModel

class VideoRoomsViewModelFactory(
    private val videoRooms: VideoRoomController,
    private val executorFactory: ExecutorFactory,
    private val service: LiveRoomsService,
    private val videoRoomParticipantsModule: VideoRoomParticipantsViewModel
) : ViewModelProvider.Factory {

    /**
     * Only the exact VideoRoomsViewModel class is accepted; any other requested class, including a
     * subclass or superclass, throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == VideoRoomsViewModel::class.java) {
            @Suppress("UNCHECKED_CAST")
            return createViewModel() as T
        }
        throw IllegalArgumentException("Cannot build view model: $modelClass")
    }

    /**
     * Leaves the credentials and session holders at their defaults, so each ViewModel gets fresh,
     * empty LiveData.
     */
    fun createViewModel() = VideoRoomsViewModel(
        ioContext = executorFactory.ioContext,
        mainContext = executorFactory.mainContext,
        videoRooms = videoRooms,
        service = service,
        videoRoomParticipantsInteractor = videoRoomParticipantsModule.getInteractor(),
        participantsLiveData = videoRoomParticipantsModule.getParticipantsLiveData()
    )
}
