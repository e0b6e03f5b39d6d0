/*
 * Builds the participants feature. The network provider is wrapped in a cache and passed to the
 * repository along with a member mapper, the interactions store and the room session. A presenter
 * posts view states into a LiveData. The interactor is created once, during construction, and
 * shared through getInteractor. Callers run its load and watch the resulting states through
 * getParticipantsLiveData.
 */
package net.jalvivia.android.video.room.participants

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.list.common.repository.MemberListMapper
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipantsInteractor
import net.jalvivia.android.video.room.participants.core.VideoRoomParticipantsInteractorImpl
import net.jalvivia.android.video.room.participants.presentation.ParticipantsPresenter
import net.jalvivia.android.video.room.participants.presentation.ParticipantsViewState
import net.jalvivia.android.video.room.participants.repository.CachedParticipantsProvider
import net.jalvivia.android.video.room.participants.repository.NetworkParticipantsProvider
import net.jalvivia.android.video.room.participants.repository.VideoRoomParticipantsRepositoryImpl
import net.jalvivia.android.video.rooms.VideoRoomsDataSource

class VideoRoomParticipantsViewModel(
    private val liveRoomsService: LiveRoomsService,
    private val interactionsStore: InteractionsStore,
    private val resources: Resources,
    private val session: VideoRoomsDataSource
) {

    /**
     * This must be declared before interactor. The bound reference participantsLiveData::postValue
     * reads this field when createInteractor runs, and it would still be null if declared later.
     */
    private val participantsLiveData = MutableLiveData<ParticipantsViewState>()
    private val interactor = createInteractor()

    fun getInteractor(): VideoRoomParticipantsInteractor = interactor

    fun getParticipantsLiveData(): MutableLiveData<ParticipantsViewState> = participantsLiveData

    private fun createInteractor() = VideoRoomParticipantsInteractorImpl(
        VideoRoomParticipantsRepositoryImpl(
            CachedParticipantsProvider(NetworkParticipantsProvider(liveRoomsService)),
            MemberListMapper(),
            interactionsStore,
            session
        ),
        ParticipantsPresenter(participantsLiveData::postValue, resources)
    )
}
