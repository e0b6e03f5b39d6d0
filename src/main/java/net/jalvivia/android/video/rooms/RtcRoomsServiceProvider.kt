/*
 * Supplies a VideoRoomController built as HceVideoRooms around the shared HceRtcEngine object.
 */
package net.jalvivia.android.video.rooms

import app.call.control.HceRtcEngine

class RtcRoomsServiceProvider : VideoRoomControllerProvider {
	override fun invoke(): VideoRoomController {
		return HceRtcEngine.let { rtcEngine ->
			HceVideoRooms(
				hceCall = rtcEngine
			)
		}

	}
}
