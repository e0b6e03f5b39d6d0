package net.jalvivia.android.activities.lists.boost.promotion

import java.time.Instant

/**
 * Mutable state the promotion policy keeps between checks: the last recorded state type and time.
 */
internal interface BoostPromotionState {
    var stateType: String?
    var closedDate: Instant?
}
