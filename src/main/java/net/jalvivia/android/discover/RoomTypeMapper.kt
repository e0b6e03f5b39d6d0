/*
 * Maps the exact hash "liveRooms" to "LIVE_ROOM", and any other hash to null.
 */
package net.jalvivia.android.discover

object RoomTypeMapper {
    fun roomTypeFor(hash: String): String? = if (hash == "liveRooms") "LIVE_ROOM" else null
}
