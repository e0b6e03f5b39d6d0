/*
 * Serves live rooms from a Cache while holding a shared Lock, and fetches and stores them from the
 * service when the cache lacks them. The other LiveRoomsService calls pass straight through.
 * Holding the lock across the check and the fetch makes concurrent getRooms callers wait instead
 * of fetching in parallel.
 */
package net.jalvivia.android.app.cache

import java.util.concurrent.locks.Lock
import kotlin.concurrent.withLock
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.liverooms.JsonCurrentParticipants
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.api.xl.models.liverooms.JsonPastParticipants
import net.jalvivia.android.api.xl.models.liverooms.JsonVideoRoomCredentials
import net.jalvivia.android.api.xl.services.LiveRoomsService

class LiveRoomsCache(
    private val service: LiveRoomsService,
    private val cache: Cache<JsonLiveRooms>,
    private val lock: Lock
) : LiveRoomsService {

    override fun getRooms(): ApiResponse<JsonLiveRooms> {
        // withLock releases the lock even when the fetch throws.
        lock.withLock {
            // The fetch is skipped only when contains is true and toCachedResponse is non-null.
            return cache.takeIf { it.contains(JsonLiveRooms::class.java) }
                ?.toCachedResponse(JsonLiveRooms::class.java)
                ?: fetchAndCacheRooms()
        }
    }

    override fun leaveRoom(roomId: String, userToken: String) = service.leaveRoom(roomId, userToken)

    override fun getRoomCurrentParticipants(roomId: String, aboIds: String) = service.getRoomCurrentParticipants(roomId, aboIds)

    override fun getRoomPastParticipants(roomId: String) = service.getRoomPastParticipants(roomId)

    override fun joinRoom(roomId: String) = service.joinRoom(roomId)

    private fun fetchAndCacheRooms(): ApiResponse<JsonLiveRooms> =
        service.getRooms().also { response ->
            response.body?.let { rooms ->
                cache.setValue(rooms)
            }
        }

}
