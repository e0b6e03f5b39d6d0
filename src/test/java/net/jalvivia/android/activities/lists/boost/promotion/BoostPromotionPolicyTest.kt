/*
 * Checks the boost promotion cool-down with clocks fixed at set hours after one instant. A state
 * shows at first and is hidden for 71 hours once recorded, while another state still shows; from
 * hour 72 the recorded state shows again.
 */
package net.jalvivia.android.activities.lists.boost.promotion

import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BoostPromotionPolicyTest {

    /**
     * Every policy from policyAfter reads these same preferences, so the record made at hour 0 is
     * what the later policies see.
     */
    private val preferences = BoostPromotionPreferences {
        RuntimeEnvironment.getApplication().getSharedPreferences("promo_boost_state_name", 0)
    }
    private val closedAt = Instant.parse("2030-01-01T10:00:00Z")

    private fun policyAfter(hours: Long) =
        BoostPromotionPolicyImpl(preferences, Clock.fixed(closedAt.plus(Duration.ofHours(hours)), ZoneOffset.UTC))

    @Test
    fun aClosedPromotionComesBackAfter72HoursOrForAnotherState() {
        assertTrue(policyAfter(0).shouldShowPromotion("Buy"))
        policyAfter(0).recordPromotion("Buy")

        assertFalse(policyAfter(71).shouldShowPromotion("Buy"))
        assertTrue(policyAfter(71).shouldShowPromotion("Available"))
        assertTrue(policyAfter(72).shouldShowPromotion("Buy"))
    }
}
