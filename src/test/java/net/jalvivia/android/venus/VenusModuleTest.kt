/*
 * Builds VenusModule directly from ApiStandIn services, with an interactions store that notifies a
 * fresh event bus. It records a favorite for 1002 with origin VEN, then loads the venus core. The
 * content state must list only 1004. Idling the main looper after get() lets posted results reach
 * states before they are read.
 */
package net.jalvivia.android.venus

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.VenusApi
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.venus.presenter.VenusState
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VenusModuleTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun venusListsTheMembersNotYetAnswered() {
        val interactions = BusNotifyingInteractionsStore(
            InMemoryInteractionsStore(services.get(InteractionExclusionsService::class.java)), EventBusImpl()
        )
        val module = VenusModule(
            services.get(VenusApi::class.java), services.createAccountGateway(), interactions,
            RuntimeEnvironment.getApplication().resources
        )
        // Recorded before the load, so 1002 counts as already answered.
        interactions.post(Interactions.createFavorites("1002", "VEN"))

        module.venusCore.get()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test if loading ended in any state other than content.
        val content = module.states.value as VenusState.Content
        assertEquals(listOf("1004"), content.members().members.map { it.id })
    }
}
