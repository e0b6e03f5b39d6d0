/*
 * Fetches a room's current participants from the live-rooms service and rethrows failed responses,
 * null bodies and XlException as Throwables with short messages.
 */
package net.jalvivia.android.video.room.participants.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.liverooms.JsonCurrentParticipants
import net.jalvivia.android.api.xl.services.LiveRoomsService

class NetworkParticipantsProvider(
    private val service: LiveRoomsService
) : VideoRoomParticipantsRepositoryImpl.ParticipantsProvider {

    override fun getParticipants(roomId: String, aboIds: List<String>): JsonCurrentParticipants {
        try {
            // The ids go out as one comma-joined string, e.g. ["a","b"] becomes "a,b".
            val response = service.getRoomCurrentParticipants(
                roomId = roomId,
                aboIds = aboIds.joinToString(separator = ",")
            )
            val resp = if (response.isSuccessful) {
                try {
                    // This Throwable is caught by the inner catch, so callers see "Parsing error"
                    // with "Body is null" as its cause.
                    response.body ?: throw Throwable(
                        "Body is null", response.throwable
                    )
                } catch (e: Throwable) {
                    throw Throwable("Parsing error", e)
                }
            } else {
                throw Throwable("Request not successful (${response.code})", response.throwable)
            }
            return resp
        } catch (e: XlException) {
            // Only XlException is wrapped here; the Throwables built above are not XlException and
            // pass through unchanged.
            throw Throwable("Network error", e)
        }
    }

}
