/*
 * Suspending entry point that loads participants for the given room id.
 */
package net.jalvivia.android.video.room.participants.core

interface VideoRoomParticipantsInteractor {

    suspend fun load(roomId: String)

}
