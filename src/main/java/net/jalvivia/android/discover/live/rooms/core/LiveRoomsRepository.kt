/*
 * Loads the live rooms synchronously, and reports any failure as LiveRoomsException.
 */
package net.jalvivia.android.discover.live.rooms.core

import net.jalvivia.android.discover.live.rooms.repository.LiveRoomsException

interface LiveRoomsRepository {
    @Throws(LiveRoomsException::class)
    fun load(): LiveRooms
}
