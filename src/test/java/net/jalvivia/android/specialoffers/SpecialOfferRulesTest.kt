/*
 * Checks the 48-hour rule between the expiry checker, run on a fixed clock, and the promo store
 * that keeps the last display time in shared preferences. A null time, meaning never shown, counts
 * as expired. Exactly 48 hours ago does not count as expired; one second more does.
 */
package net.jalvivia.android.specialoffers

import android.content.Context
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.specialoffers.ui.SpecialOfferPromoStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpecialOfferRulesTest {

    @Test
    fun offerShowsAgainOnlyAfterFortyEightHoursFromTheStoredDisplay() {
        val now = Instant.parse("2024-05-03T12:00:00Z")
        val checker = SpecialOfferExpiryChecker(Clock.fixed(now, ZoneOffset.UTC))
        val store = SpecialOfferPromoStore {
            RuntimeEnvironment.getApplication().getSharedPreferences("special_offer_state", Context.MODE_PRIVATE)
        }

        assertNull(store.lastDisplayTime)
        assertTrue(checker.isExpired(store.lastDisplayTime))

        // Exactly 48 hours back is the boundary and is still not expired.
        store.lastDisplayTime = now.minus(Duration.ofHours(48)).toEpochMilli()
        assertFalse(checker.isExpired(store.lastDisplayTime))
        store.lastDisplayTime = now.minus(Duration.ofHours(48)).minusSeconds(1).toEpochMilli()
        assertTrue(checker.isExpired(store.lastDisplayTime))
        // The store returns the millis as written: 48 × 3,600,000 = 172,800,000 ms plus 1,000 ms
        // before now.
        assertEquals(now.toEpochMilli() - 48 * 3600_000L - 1000, store.lastDisplayTime)
    }
}
