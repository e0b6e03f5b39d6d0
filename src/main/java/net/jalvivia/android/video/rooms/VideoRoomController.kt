/*
 * Declares the video room operations that callers drive: setting a listener, initializing with a
 * user token, joining and leaving rooms, toggling microphone, camera and per-user remote audio,
 * and forwarding pause, resume and dispose. It also inherits the data-source and router roles.
 */
package net.jalvivia.android.video.rooms

import android.content.Context

interface VideoRoomController : VideoRoomsDataSource, VideoRoomsRouter {
	fun setListener(listener: VideoRoomsListener)
	fun initialize(context: Context, userToken: String)
	fun joinRoom(roomId: String)
	fun isRemoteAudioEnabled(sessionUserId: String): Boolean
	fun disconnect()
	fun toggleMicrophone()
	fun toggleRemoteAudio(sessionUserId: String)
	fun toggleCamera()
	val isMicrophoneEnabled: Boolean
	val isCameraEnabled: Boolean
	fun dispose()
	fun onPause()
	fun onResume()
	fun leaveRoom(participants: List<String>?)
}
