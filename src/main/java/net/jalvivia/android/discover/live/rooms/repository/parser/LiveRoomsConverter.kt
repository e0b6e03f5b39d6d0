/*
 * Maps the JSON live rooms model from the API into the core LiveRooms type.
 */
package net.jalvivia.android.discover.live.rooms.repository.parser

import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.discover.live.rooms.core.LiveRooms

interface LiveRoomsConverter {
    fun convert(liveRooms: JsonLiveRooms): LiveRooms
}
