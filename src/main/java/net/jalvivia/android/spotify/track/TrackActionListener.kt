package net.jalvivia.android.spotify.track

/**
 * Told when the action button of the track card is tapped.
 */
fun interface TrackActionListener {
    fun onActionClick()
}
