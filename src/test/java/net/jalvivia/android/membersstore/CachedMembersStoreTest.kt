/*
 * Builds a CachedMembersStore over services from an ApiStandIn and checks that getMembers trims
 * the SHUFFLE list to the daily quota and that a posted visit uses that quota up. The store, its
 * interactions store and its block store share one InteractionExclusionsService. The visit posted
 * straight to that service must therefore show on the next fetch, once clearCategory has dropped
 * the first result.
 */
package net.jalvivia.android.membersstore

import java.time.Clock
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Category members of Alice (1001), whose search fits Bruno (1002) and David (1004); the stand-in
 * allows one member a day.
 */
@RunWith(RobolectricTestRunner::class)
class CachedMembersStoreTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts its own ApiStandIn and
     * tearDown closes it.
     */
    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    /**
     * This one service object feeds both stores and the direct visit post below.
     */
    private val interactions = services.get(InteractionExclusionsService::class.java)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun categoryListIsCutToTheDailyQuotaAndTheQuotaIsUsedByVisits() {
        val store = CachedMembersStore(
            services.get(MembersService::class.java),
            BusNotifyingInteractionsStore(InMemoryInteractionsStore(interactions), EventBusImpl()),
            ServiceBlockStore(interactions, Clock.systemUTC()),
            Clock.systemUTC(), 20, 10
        )

        // First fetch for member 1004: the list holds only 1004 although two members fit the
        // search, and the quota meta still reports 1 remaining.
        val first = store.getMembers(MembersCategory.SHUFFLE, "1004")
        assertEquals(listOf("1004"), first.members.map { it.aboId })
        assertEquals(1, first.meta?.quota?.remaining)

        // Posting the visit spends the day's quota, and clearing the SHUFFLE category keeps the
        // next call from reusing the first result.
        interactions.postInteractions(Interactions.createVisits("1004", "profileswipe"))
        store.clearCategory(MembersCategory.SHUFFLE)

        // With the quota spent, a fresh fetch with no member id gives an empty list.
        assertEquals(emptyList<String>(), store.getMembers(MembersCategory.SHUFFLE, null).members.map { it.aboId })
    }
}
