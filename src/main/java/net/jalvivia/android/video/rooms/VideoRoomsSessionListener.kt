/*
 * Receives session events: connection changes, kicks and session errors.
 */
package net.jalvivia.android.video.rooms

interface VideoRoomsSessionListener {

    fun onStateChanged()

    fun onKicked()

    fun onRoomFull(isFull: Boolean)
}
