/*
 * Adds per-room caching to call-info lookups and delegates every other VideoCallService call. A
 * cached JsonCallInfos for the room id is returned when present. Otherwise the service is called
 * and a non-null body is stored under that id.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.videocall.JsonCall
import net.jalvivia.android.api.xl.models.videocall.JsonCallInfos
import net.jalvivia.android.api.xl.models.videocall.JsonRightsVideoCall
import net.jalvivia.android.api.xl.services.VideoCallService

class CachedVideoCallService(
    val videoCallService: VideoCallService,
    val cache: Cache<JsonCallInfos>
) : VideoCallService by videoCallService {

    override fun getCallInfos(roomId: String): ApiResponse<JsonCallInfos> {
        return cache.toCachedResponseById(JsonCallInfos::class.java, roomId)
            ?: videoCallService.getCallInfos(roomId)
                .also { response ->
                    response.body?.let { callInfos ->
                        cache.putById(callInfos, roomId)
                    }
                }
    }
}
