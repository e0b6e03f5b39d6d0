/*
 * Read side of room state: participants and per-session volumes as StateFlows, plus a session
 * listener slot.
 */
package net.jalvivia.android.video.rooms

import kotlinx.coroutines.flow.StateFlow
import net.jalvivia.android.video.rooms.models.RoomMember

interface VideoRoomsDataSource {
    val participants: StateFlow<List<RoomMember>>
    val volumes: StateFlow<Map<String, Int>>
    fun setSessionListener(sessionListener: VideoRoomsSessionListener?)
}
