package net.jalvivia.android.discover.feeds

/**
 * A feeds host that can bring the feed of a room type into view when a link's hash names it.
 */
interface FeedsHashReceiver {
    fun onRoomTypeReceived(roomType: String)
}
