package net.jalvivia.android.live.audio.rooms

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.live.audio.rooms.presentation.RoomItem
import net.jalvivia.android.live.audio.rooms.presentation.RoomsState

/**
 * The audio rooms of the participants screen: loaded from the service (null on any failure), then
 * turned into one tab per room; a room can be joined while the rooms are active.
 */
class LiveAudioRoomsModule(service: LiveRoomsService) {

    val getAudioRoomsUseCase: () -> JsonLiveRooms? = {
        try {
            service.getRooms().takeIf { it.isSuccessful }?.body
        } catch (e: XlException) {
            null
        }
    }

    val audioRoomParticipantsDecorator: (JsonLiveRooms) -> RoomsState = { rooms ->
        RoomsState.RoomsStateLoaded(
            rooms.rooms.map { RoomItem(it.id, it.title, rooms.active) },
            rooms.rooms.map { it.activeParticipantCount }
        )
    }
}
