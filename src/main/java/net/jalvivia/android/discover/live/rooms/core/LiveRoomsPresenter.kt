/*
 * Receives the outcome of a live rooms load: empty, some rooms, or a failure.
 */
package net.jalvivia.android.discover.live.rooms.core

import net.jalvivia.android.discover.live.rooms.repository.LiveRoomsException

interface LiveRoomsPresenter {
    fun showEmpty()
    fun showLiveRooms(liveRooms: LiveRooms)
    fun showError(e: LiveRoomsException)
}
