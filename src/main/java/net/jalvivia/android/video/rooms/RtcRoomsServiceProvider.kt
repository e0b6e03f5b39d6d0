package net.jalvivia.android.video.rooms

import io.hce.rtcengine.d

class RtcRoomsServiceProvider : VideoRoomControllerProvider {
	override fun invoke(): VideoRoomController {
		// Every call builds a new HceVideoRooms; the activity caches one lazily.
		return d.v().let { rtcEngine ->
			HceVideoRooms(
				rtcEngine = rtcEngine
			)
		}

	}
}
