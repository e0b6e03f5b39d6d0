/*
 * Rate-limits the boost promotion using stored state and an injected clock. Recording stamps the
 * current time and state type, and later checks compare against both.
 */
package net.jalvivia.android.activities.lists.boost.promotion

import java.time.Clock
import java.time.Duration
import java.time.Instant

internal class BoostPromotionPolicyImpl(
    private val state: BoostPromotionState,
    private val clock: Clock
) : BoostPromotionPolicy {

    override fun recordPromotion(stateType: String) {
        state.closedDate = Instant.now(clock)
        state.stateType = stateType
    }

    // Shown again once the delay has passed or when the state type changed
    override fun shouldShowPromotion(stateType: String?): Boolean =
        state.closedDate?.let {
            // Example: after a promotion is recorded at hour 0 with type A, a check at hour 71 for
            // A returns false and one at hour 72 returns true. Type B, or null, returns true at
            // once.
            Duration.between(it, Instant.now(clock)) >= PROMOTION_DURATION ||
                stateType != state.stateType
        } ?: true

    private companion object {
        val PROMOTION_DURATION = Duration.ofHours(72)
    }
}
