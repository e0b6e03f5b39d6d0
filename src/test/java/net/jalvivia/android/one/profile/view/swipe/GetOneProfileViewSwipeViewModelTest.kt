package net.jalvivia.android.one.profile.view.swipe

import android.os.Looper
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeItem
import net.jalvivia.android.one.profile.view.swipe.presentation.SwipeViewState
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Alice's shuffle stack: one member a day on the stand-in, then an empty stack. */
@RunWith(RobolectricTestRunner::class)
class GetOneProfileViewSwipeViewModelTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)

    @After
    fun tearDown() = standIn.close()

    @Test
    fun stackHoldsTheCategoryMembersThenEnds() {
        val viewModel = swipeViewModelFactory(services).create(GetOneProfileViewSwipeViewModel::class.java)

        viewModel.getMembers("1004")
        shadowOf(Looper.getMainLooper()).idle()
        val swipes = (viewModel.liveData.value as SwipeViewState.Success).swipes
        assertEquals(listOf<SwipeItem>(SwipeItem.Member("1004")), swipes.members)
        assertEquals(null, swipes.onboardingViewData)

        // Posting the visit on the server is what removes 1004 from the next load. Each factory
        // call also builds new stores, so the second model starts without anything the first one
        // cached.
        services.get(InteractionExclusionsService::class.java).postInteractions(Interactions.createVisits("1004", "profileswipe"))
        val nextDay = swipeViewModelFactory(services).create(GetOneProfileViewSwipeViewModel::class.java)
        nextDay.getMembers("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SwipeViewState.EmptyState, nextDay.liveData.value)
    }
}
