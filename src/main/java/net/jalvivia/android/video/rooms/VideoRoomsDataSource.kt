package net.jalvivia.android.video.rooms

import kotlinx.coroutines.flow.o
import net.jalvivia.android.video.rooms.models.RoomMember

/**
 * The read side of the store: two state flows and the session listener hook.
 */
interface VideoRoomsDataSource {
    val participants: o<List<RoomMember>>
    val volumes: o<Map<String, Int>>
    fun setSessionListener(sessionListener: VideoRoomsSessionListener?)
}
