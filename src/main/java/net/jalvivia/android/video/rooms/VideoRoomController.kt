package net.jalvivia.android.video.rooms

import android.content.Context

/**
 * The activity shares a single instance across its view model, participants and fragments.
 */
interface VideoRoomController : VideoRoomsDataSource, VideoRoomsRouter {
	fun setListener(listener: VideoRoomsListener)
	fun initialize(context: Context, appId: String)
	fun joinRoom(roomId: String)
	fun isJoined(roomId: String): Boolean
	fun leaveRoom()
	fun startCall()
	fun setRoomId(roomId: String)
	fun muteAudio()
	val isMuted: Boolean
	val isConnected: Boolean
	fun dispose()
	fun onPause()
	fun onResume()
	fun updateParticipants(participants: List<String>?)
}
