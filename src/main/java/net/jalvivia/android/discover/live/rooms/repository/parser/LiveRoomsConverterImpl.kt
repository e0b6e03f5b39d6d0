/*
 * Maps the API's live-room JSON models into core domain objects: convert copies the schedule
 * fields and passes each room through convertRoom, which keeps list order and size.
 */
package net.jalvivia.android.discover.live.rooms.repository.parser

import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRoom
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.discover.live.rooms.core.LiveRoom
import net.jalvivia.android.discover.live.rooms.core.LiveRooms

class LiveRoomsConverterImpl : LiveRoomsConverter {

    override fun convert(liveRooms: JsonLiveRooms): LiveRooms {
        val roomList = liveRooms.rooms.map { convertRoom(it) }
        return LiveRooms(liveRooms.startDate, liveRooms.endDate, liveRooms.active, roomList)
    }

    /**
     * Copies room fields one to one and renames image to imageUrl; the participant preview becomes
     * a list of picture values in the same order.
     */
    fun convertRoom(room: JsonLiveRoom): LiveRoom {
        // Only participant pictures are kept from the preview.
        val participantList = room.participantsPreview.map { it.picture }
        return LiveRoom(
            id = room.id,
            title = room.title,
            description = room.description,
            imageUrl = room.image,
            activeParticipantCount = room.activeParticipantCount,
            participantsPreview = participantList,
            status = room.status
        )
    }
}
