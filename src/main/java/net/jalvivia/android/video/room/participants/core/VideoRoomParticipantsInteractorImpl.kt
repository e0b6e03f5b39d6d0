/*
 * Streams each participant list from the repository to the presenter. A participants exception,
 * whether thrown when the flow is obtained or while it is collected, becomes a presenter error.
 */
package net.jalvivia.android.video.room.participants.core

import kotlinx.coroutines.flow.collect

class VideoRoomParticipantsInteractorImpl(
    private val repository: VideoRoomParticipantsRepository,
    private val presenter: VideoRoomParticipantsPresenter
) : VideoRoomParticipantsInteractor {

    override suspend fun load(roomId: String) {
        try {
            // collect suspends until the flow ends, so load stays active for as long as the room
            // is observed. Any other exception reaches the caller.
            repository.observeParticipants(roomId).collect {
                presenter.onParticipantsLoaded(it)
            }
        } catch (exception: VideoRoomParticipantsException) {
            presenter.onError(exception)
        }
    }

}
