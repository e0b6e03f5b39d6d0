package net.jalvivia.android.bottomnavigationview.repository

import java.time.Clock
import java.time.Duration
import java.time.Instant
import net.jalvivia.android.laradot.LaraDotState

/**
 * The Lara tab shows its dot until the tab is seen, and again a day after it was last seen.
 */
class LaraDotCounterRepositoryImpl(private val state: LaraDotState, private val clock: Clock) {

    fun hasDot(): Boolean {
        val lastSeen = state.getLastSeenTime() ?: return true
        return Instant.ofEpochSecond(lastSeen).plus(Duration.ofDays(1)).isBefore(Instant.now(clock))
    }
}
