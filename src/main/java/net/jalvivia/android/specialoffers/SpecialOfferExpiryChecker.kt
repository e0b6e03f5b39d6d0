/*
 * Decides whether an offer's 48-hour consumption window has passed, measured against the injected
 * clock. A null start date counts as expired.
 */
package net.jalvivia.android.specialoffers

import java.time.Clock
import java.time.Duration
import java.time.Instant

internal class SpecialOfferExpiryChecker(private val clock: Clock) {

    fun isExpired(consumptionStartDate: Long?): Boolean {
        return if (consumptionStartDate == null) true else {
            val expiredDuration = Duration.ofHours(48)
            val elapsed = Duration.between(Instant.ofEpochMilli(consumptionStartDate), Instant.now(clock))
            // The comparison is strict, so exactly 48 hours is not yet expired. A start date in
            // the future gives a negative elapsed time.
            elapsed > expiredDuration
        }
    }

}
