package net.jalvivia.android.live.audio.rooms.presentation

/**
 * One audio room of the participants screen: its tab title, and whether it can be joined now.
 */
class RoomItem(val id: String, private val title: String, val isEnabled: Boolean) {
    fun title(): String = title
}
