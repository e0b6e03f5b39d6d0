/*
 * Drives AutoPromoDispatcher three times with the same rule and presenter, changing only what the
 * repository's fetch returns or throws. The presenter appends each view state it produces to
 * states, so the list records the outcomes in call order. Its RemoteConfig answers null for every
 * key and has an empty map. The rule takes the first promotion, or null when the list is empty,
 * which is how the empty fetch is handled.
 */
package net.jalvivia.android.common.user.add.on.auto.promo

import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoDispatcher
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoException
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoRepository
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoRule
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoType
import net.jalvivia.android.common.user.add.on.auto.promo.core.PassAPromotion
import net.jalvivia.android.common.user.add.on.auto.promo.core.Promotion
import net.jalvivia.android.common.user.add.on.auto.promo.presentation.AutoPromoAction
import net.jalvivia.android.common.user.add.on.auto.promo.presentation.AutoPromoViewPresenter
import net.jalvivia.android.common.user.add.on.auto.promo.presentation.AutoPromoViewState
import net.jalvivia.remoteconfig.ConfigReader
import net.jalvivia.remoteconfig.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutoPromoDispatcherTest {

    private val states = mutableListOf<AutoPromoViewState>()
    /**
     * Every key reads as null and all is empty, so no remote value reaches the presenter, and the
     * expected texts must come without one.
     */
    private val presenter = AutoPromoViewPresenter({ states += it }, RuntimeEnvironment.getApplication().resources, object : RemoteConfig {
        override fun forNamespace(namespace: String) = object : ConfigReader {
            override fun get(key: String): Any? = null
            override val all: Map<String, Any?> = emptyMap()
        }
    })
    private val firstRule = object : AutoPromoRule {
        override fun pickAddOn(addOns: List<Promotion>) = addOns.firstOrNull()
    }

    /**
     * Each call builds a fresh dispatcher but shares presenter and states, so the three runs leave
     * exactly three entries, as the asserts below require.
     */
    private fun run(fetch: () -> List<Promotion>) = AutoPromoDispatcher(firstRule, object : AutoPromoRepository {
        override fun fetchAddOns() = fetch()
    }, presenter).run()

    @Test
    fun thePickedPromotionIsShownAndNoneOrAFailureHidesTheCard() {
        run { listOf(PassAPromotion("PASS_A", AutoPromoType.PROMO_30_OFF)) }
        run { emptyList() }
        // The thrown AutoPromoException must be handled inside run and reported as a state; if it
        // escaped, the test would stop here.
        run { throw AutoPromoException("Network error") }

        val display = states[0] as AutoPromoViewState.Display
        assertEquals("Special offer", display.viewModel.title)
        assertEquals("Pass at a reduced price", display.viewModel.description)
        assertEquals(AutoPromoAction.PassA("PASS_A"), display.viewModel.action)
        // Entries 1 and 2 come from the empty fetch and the failure, and both must hide the card.
        assertEquals(listOf(AutoPromoViewState.Hidden, AutoPromoViewState.Hidden), states.drop(1))
    }
}
