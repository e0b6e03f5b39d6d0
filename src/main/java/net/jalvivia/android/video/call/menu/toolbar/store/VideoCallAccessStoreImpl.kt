/*
 * Keeps video-call rights per aboId in memory, fetches them from VideoCallService on a miss, and
 * notifies observers whenever the cached map's contents change. get reads the cache or fetches and
 * stores the result, invalidate clears everything, and evict drops one entry unless its status is
 * ENABLED. Each change swaps in a new map or observer list instead of mutating the current one.
 */
package net.jalvivia.android.video.call.menu.toolbar.store

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.videocall.JsonRightsVideoCall
import net.jalvivia.android.api.xl.models.videocall.VideoCallStatus
import net.jalvivia.android.api.xl.services.VideoCallService

class VideoCallAccessStoreImpl(
    private val service: VideoCallService
) : VideoCallAccessReader, VideoCallAccessObservable, VideoCallAccessRefresher {

    /**
     * Never mutated in place; updateCache replaces the whole map.
     */
    private var cache: Map<String, JsonRightsVideoCall> = LinkedHashMap()
    /**
     * Replaced on add and remove, so changing observers during a notification does not disturb the
     * forEach already running.
     */
    private var observers = listOf<() -> Unit>()

    override fun addObserver(observer: () -> Unit) {
        observers = observers.plus(observer)
    }

    override fun removeObserver(observer: () -> Unit) {
        observers = observers.minus(observer)
    }

    override fun evict(aboId: String) {
        val rights = cache[aboId]
        // An ENABLED entry is kept. A missing entry yields null, which is not ENABLED, so minus
        // still runs, but the map stays equal and no observer fires.
        if (rights?.video_call_status != VideoCallStatus.ENABLED) {
            updateCache(cache.minus(aboId))
        }
    }

    private fun fetchRights(aboId: String): JsonRightsVideoCall {
        val response = try {
            service.getVideoCallRights(aboId)
        } catch (e: XlException) {
            throw VideoCallAccessStoreException("Network error", e)
        }

        if (response.isSuccessful) {
            return try {
                // A null body throws inside this try, so the catch rewraps it as a parsing error.
                response.body
                    ?: throw VideoCallAccessStoreException("Body is null", response.throwable)
            } catch (t: Throwable) {
                throw VideoCallAccessStoreException("Parsing error", t)
            }
        } else {
            throw VideoCallAccessStoreException(
                "Request not successful (${response.code})",
                response.throwable
            )
        }
    }

    private fun updateCache(cache: Map<String, JsonRightsVideoCall>) {
        // Maps are compared by value. The new map is stored before observers run, so reads from an
        // observer see the new entries.
        val changed = this.cache != cache
        this.cache = cache

        if (changed) {
            observers.forEach { it() }
        }
    }

    override fun get(aboId: String): JsonRightsVideoCall {
        // On a miss the rights are fetched and stored before being returned; if the fetch throws,
        // nothing is cached.
        val rights = cache[aboId] ?: fetchRights(aboId).also {
            updateCache(cache.plus(aboId to it))
        }

        return rights
    }

    override fun invalidate() {
        // Observers fire only if the cache had entries.
        updateCache(mapOf())
    }
}
