/*
 * Closed set of screen states: Empty and Error carry no data, and Success holds a label and rooms.
 */
package net.jalvivia.android.discover.live.rooms.presentation

sealed class LiveRoomsViewState {
    object Empty : LiveRoomsViewState()
    data class Success(val openingHours: String,
                       val liveRooms: List<LiveRoomViewData>) : LiveRoomsViewState()
    object Error : LiveRoomsViewState()
}
