/*
 * Provides a room's participants as a flow of lists, and declares the participants exception.
 */
package net.jalvivia.android.video.room.participants.core

import kotlinx.coroutines.flow.Flow

interface VideoRoomParticipantsRepository {

    @Throws(VideoRoomParticipantsException::class)
    fun observeParticipants(roomId: String): Flow<List<VideoRoomParticipant>>

}
