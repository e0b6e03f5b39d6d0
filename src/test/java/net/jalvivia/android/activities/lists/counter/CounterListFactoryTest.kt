package net.jalvivia.android.activities.lists.counter

import android.os.Looper
import net.jalvivia.android.account.account.Account
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.activities.lists.counter.presentation.CounterListState
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreImpl
import net.jalvivia.android.counters.store.ServiceCountersUpdater
import net.jalvivia.android.members.standInServices
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Alice looks for men of 28 to 45: of what she received, Bruno's like fits, Chloe's visit does not.
 */
@RunWith(RobolectricTestRunner::class)
class CounterListFactoryTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    private val contactFilters = services.get(ContactFilterService::class.java)
    private val alice = object : AccountGateway {
        override fun getAccount() = Account(1001, Gender2.FM, false, null, null, false, Account.Member(null))
    }

    @After
    fun tearDown() = standIn.close()

    private fun load(counter: CounterType): CounterListState? {
        // A fresh remote config and store are built on every load, so nothing from a previous call
        // carries over. Eligibility mode "all" is saved under new_deal.
        val remoteConfig = InMemoryRemoteConfig().apply { save("new_deal", mapOf("contact_filter_eligibility_mode" to "all")) }
        // The store's executor runs each task inline on the calling thread.
        val store = CountersStoreImpl { it.run() }
        // The updater is registered only for the two filtered counter types this test loads.
        store.addUpdater(ServiceCountersUpdater(services.get(InteractionExclusionsService::class.java), store, remoteConfig),
            CounterType.VISITS_FILTERED, CounterType.FAVORITES_FILTERED)
        val factory = CounterListFactory(store, contactFilters, alice, RuntimeEnvironment.getApplication().resources)
        factory.interactor.load(counter)
        shadowOf(Looper.getMainLooper()).idle()
        // Read after idling so posted updates have been applied. LiveData holds null if nothing
        // was ever posted.
        return factory.liveDataView.value
    }

    @Test
    fun theCardCountsTheFilteredOnesOnceAContactFilterIsOn() {
        assertEquals(CounterListState.Empty, load(CounterType.FAVORITES_FILTERED))

        // Only the server-side filter changes between the loads; the account and config stay the
        // same.
        contactFilters.updateContactFilters(JsonContactFilters(JsonContactFilter(true, mapOf("age" to true))))

        assertEquals(CounterListState.Displayed("One filtered like", "This one matches your contact filter."), load(CounterType.FAVORITES_FILTERED))
        assertEquals(CounterListState.Empty, load(CounterType.VISITS_FILTERED))
    }
}
