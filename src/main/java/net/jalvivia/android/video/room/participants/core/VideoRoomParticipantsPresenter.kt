/*
 * Receives each loaded participant list, or the failure that ended loading.
 */
package net.jalvivia.android.video.room.participants.core

interface VideoRoomParticipantsPresenter {

    fun onParticipantsLoaded(participants: List<VideoRoomParticipant>)

    fun onError(error: VideoRoomParticipantsException)

}
