/*
 * Wires CountersStoreImpl to a ServiceCountersUpdater that serves visits and favourites from the
 * server's interaction service. The test reads the visits count, records a new visit from another
 * member directly on the server, and then checks two things. The store must keep returning its
 * kept value until invalidate makes it read again. A subscriber must also be notified along the
 * way.
 */
package net.jalvivia.android.counters

import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreException
import net.jalvivia.android.counters.store.CountersStoreImpl
import net.jalvivia.android.counters.store.ServiceCountersUpdater
import net.jalvivia.android.members.standInServices
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Alice (1001) has one favourite and one visit received in the seed.
 */
@RunWith(RobolectricTestRunner::class)
class CountersStoreTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun countersAreFetchedKeptAndReadAgainOnceInvalidated() {
        val service = standInServices(standIn).get(InteractionExclusionsService::class.java)
        // it.run() executes each task on the calling thread, so fetches and notifications finish
        // before the next assert.
        val store = CountersStoreImpl { it.run() }
        store.addUpdater(ServiceCountersUpdater(service, store, InMemoryRemoteConfig()), CounterType.VISITS, CounterType.FAVORITES)
        var notified = 0
        store.subscribe(CounterType.VISITS) { notified++ }

        assertEquals(1, store.readCounter(CounterType.VISITS))
        // A second account posts a visit to member 1001 on the server without telling the store,
        // so the next read shows whether the store fetches again.
        standInServices(standIn, "bruno@example.test", "bruno-secret").get(InteractionExclusionsService::class.java)
            .postInteractions(Interactions.createVisits("1001", "test"))
        // Still 1: the store answers from the value it kept rather than asking the server.
        assertEquals(1, store.readCounter(CounterType.VISITS))

        store.invalidate(CounterType.VISITS)
        assertEquals(2, store.readCounter(CounterType.VISITS))
        assertEquals(3, notified)
        // INVITATIONS_SENT has no updater added, so reading it throws.
        assertThrows(CountersStoreException::class.java) { store.readCounter(CounterType.INVITATIONS_SENT) }
    }
}
