package net.jalvivia.android.live.audio.rooms.presentation

sealed class RoomsState {
    /** attendees holds each room's count of active participants, in the order of rooms. */
    class RoomsStateLoaded(private val rooms: List<RoomItem>, private val attendees: List<Int>) : RoomsState() {
        fun rooms(): List<RoomItem> = rooms
        fun attendees(): List<Int> = attendees
    }

    object RoomsStateError : RoomsState()
}
