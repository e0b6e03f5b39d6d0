/*
 * Declares room-view operations that also provide room data through VideoRoomsDataSource.
 */
package net.jalvivia.android.video.rooms

interface VideoRoomsRouter : VideoRoomsDataSource {

    fun showRoomView(view: VideoRoomsView)

    fun showRoomViewForUser(view: VideoRoomsView, userId: String)

    fun hideRoomViewForUser(userId: String)
}
