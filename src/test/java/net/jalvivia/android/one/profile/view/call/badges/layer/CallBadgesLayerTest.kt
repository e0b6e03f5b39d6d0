package net.jalvivia.android.one.profile.view.call.badges.layer

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.CallInterestsService
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.call.badges.layer.get.BadgesGetViewModel
import net.jalvivia.android.one.profile.view.call.badges.layer.get.core.BadgesGetInteractor
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.BadgesGetPresenter
import net.jalvivia.android.one.profile.view.call.badges.layer.get.presentation.CallBadgesGetState
import net.jalvivia.android.one.profile.view.call.badges.layer.get.repository.CallBadgesRepository
import net.jalvivia.android.one.profile.view.call.badges.layer.put.ActivateCallBadgesViewModel
import net.jalvivia.android.one.profile.view.call.badges.layer.put.core.ActivateCallBadgesInteractorImpl
import net.jalvivia.android.one.profile.view.call.badges.layer.put.presentation.ActivateCallBadgesPresenter
import net.jalvivia.android.one.profile.view.call.badges.layer.put.repository.ActivateCallBadgesRepository
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After ten swipes the layer offers the call badges; shown once, it turns them on. */
@RunWith(RobolectricTestRunner::class)
class CallBadgesLayerTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    private fun offersCallBadges(): Boolean {
        val liveData = MutableLiveData<CallBadgesGetState>()
        BadgesGetViewModel(
            Dispatchers.Unconfined, liveData,
            BadgesGetInteractor(
                CallBadgesRepository(services.get(CallInterestsService::class.java), AccountGatewayImpl(services.get(AccountService::class.java))),
                BadgesGetPresenter({ liveData.postValue(it) }, context.resources)
            )
        ).loadCallBadges()
        shadowOf(Looper.getMainLooper()).idle()
        return (liveData.value as CallBadgesGetState.Success).item.offersCallBadges
    }

    @Test
    fun layerOffersTheBadgesUntilTheyAreTurnedOn() {
        val state = CallBadgesLayerState { context.getSharedPreferences("call_badges_layer_state_name", Context.MODE_PRIVATE) }
        repeat(12) { state.incrementSwipeCount() }
        state.persistSwipeCount()
        assertEquals(12, CallBadgesLayerState { context.getSharedPreferences("call_badges_layer_state_name", Context.MODE_PRIVATE) }.swipeCount)
        assertEquals(true, offersCallBadges())

        state.layerDisplayed = true
        ActivateCallBadgesViewModel(
            Dispatchers.Unconfined,
            ActivateCallBadgesInteractorImpl(ActivateCallBadgesRepository(services.get(CallInterestsService::class.java)), ActivateCallBadgesPresenter())
        ).activateCallBadges()

        assertEquals(null, state.swipeCount)
        assertEquals(false, offersCallBadges())
    }
}
