/*
 * Wraps another participants provider and keeps its last response. A later request is answered
 * from that response when all the requested aboIds are already in it. Otherwise it fetches again
 * and replaces the cache.
 */
package net.jalvivia.android.video.room.participants.repository

import net.jalvivia.android.api.xl.models.liverooms.JsonCurrentParticipants

class CachedParticipantsProvider(
    private val provider: VideoRoomParticipantsRepositoryImpl.ParticipantsProvider
) : VideoRoomParticipantsRepositoryImpl.ParticipantsProvider {

    private var cachedParticipants: JsonCurrentParticipants? = null

    override fun getParticipants(roomId: String, aboIds: List<String>): JsonCurrentParticipants {
        val cached = cachedParticipants
        val cachedIds = cached?.attendees?.map { it.aboId }
        // An empty aboIds list passes containsAll, so once anything is cached an empty request
        // returns the cached payload with no attendees.
        val contains = cachedIds != null && cachedIds.containsAll(aboIds)
        if (contains) {
            val participants = cached!!.attendees.filter { it.aboId in aboIds }
            return cached.copy(attendees = participants)
        } else {
            val participants = provider.getParticipants(roomId, aboIds)
            cachedParticipants = participants
            return participants
        }
    }

}
