package net.jalvivia.android.laradot

/**
 * Last time the Lara tab was seen, in epoch seconds; null when never stored.
 */
interface LaraDotState {

    fun setLastSeenTime(lastSeenTime: Long?)

    fun getLastSeenTime(): Long?
}
