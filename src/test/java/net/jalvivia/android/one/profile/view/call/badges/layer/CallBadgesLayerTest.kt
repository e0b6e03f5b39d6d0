/*
 * Drives CallBadgesLayerState, which keeps a swipe count in SharedPreferences, together with the
 * BadgesGetViewModel and ActivateCallBadgesViewModel from the swipe view-model factory. The count
 * must be persisted before a second state object over the same preferences file can read it back.
 * Once the layer is marked displayed and the badges are activated, the count reads null and the
 * offer is gone.
 */
package net.jalvivia.android.one.profile.view.call.badges.layer

import android.content.Context
import android.os.Looper
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.call.badges.layer.get.BadgesGetViewModel
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.CallBadgesGetState
import net.jalvivia.android.one.profile.view.call.badges.layer.put.ActivateCallBadgesViewModel
import net.jalvivia.android.one.profile.view.swipe.swipeViewModelFactory
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After ten swipes the layer offers the call badges; shown once, it turns them on. */
@RunWith(RobolectricTestRunner::class)
class CallBadgesLayerTest {

    private val standIn = ApiStandIn.start(0)
    private val factory = swipeViewModelFactory(standInServices(standIn))
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    /**
     * Makes a fresh view model on each call, so the answer follows the current service state;
     * idling runs the posted main-looper work before liveData is read, and the cast fails the test
     * unless the state is Success.
     */
    private fun offersCallBadges(): Boolean {
        val viewModel = factory.create(BadgesGetViewModel::class.java)
        viewModel.loadCallBadges()
        shadowOf(Looper.getMainLooper()).idle()
        return (viewModel.liveData.value as CallBadgesGetState.Success).item.offersCallBadges
    }

    @Test
    fun layerOffersTheBadgesUntilTheyAreTurnedOn() {
        // Both state objects open the preferences file under the same name, so they share storage.
        val state = CallBadgesLayerState { context.getSharedPreferences("call_badges_layer_state_name", Context.MODE_PRIVATE) }
        // Twelve increments, more than the ten swipes the layer waits for.
        repeat(12) { state.incrementSwipeCount() }
        // Persisting first lets the second state object, built over the same file, read back 12.
        state.persistSwipeCount()
        assertEquals(12, CallBadgesLayerState { context.getSharedPreferences("call_badges_layer_state_name", Context.MODE_PRIVATE) }.swipeCount)
        assertEquals(true, offersCallBadges())

        state.layerDisplayed = true
        factory.create(ActivateCallBadgesViewModel::class.java).activateCallBadges()

        // After the layer was shown and the badges turned on, the count is null.
        assertEquals(null, state.swipeCount)
        assertEquals(false, offersCallBadges())
    }
}
