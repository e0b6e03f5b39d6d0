/*
 * Makes the promo due when it was never shown or at least seven days have passed since the stored
 * display time, measured with the injected clock.
 */
package net.jalvivia.android.one.profile.view.pass.promo

import java.time.Clock
import java.time.Duration
import java.time.Instant

class TimedPassPromoRule(
    private val state: PassPromoStateStore,
    private val clock: Clock
) : PassPromoRule {

    override val isPromoDue: Boolean
        get() {
            val displayDate = state.displayedDate
            // Shown at day 0 with now at 6 days 23 hours, it is not due; at exactly 7 days it is,
            // since the comparison is >=. A stored date in the future gives a negative duration,
            // so the promo is not due.
            return displayDate == null || Duration.between(displayDate, Instant.now(clock)) >= REPROMPT_INTERVAL
        }

    override fun markPromoShown() {
        state.displayedDate = Instant.now(clock)
    }

    private companion object {
        val REPROMPT_INTERVAL = Duration.ofDays(7)
    }
}
