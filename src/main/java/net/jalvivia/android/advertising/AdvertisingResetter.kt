/*
 * Zeroes the swipe and tap ad counters together.
 */
package net.jalvivia.android.advertising

class AdvertisingResetter(private val state: AdvertisingState) {
    fun resetCounters() {
        state.swipeCounter.reset()
        state.tapCounter.reset()
    }
}
