package net.jalvivia.android.profile.full.card

import android.os.Looper
import java.time.Clock
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.AppEnvironment
import net.jalvivia.android.common.date.helper.ResourceLastConnectionFormatter
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsModule
import net.jalvivia.android.common.reflist.ReferentialItemFactoryImpl
import net.jalvivia.android.common.reflist.ReferentialItemsMapper
import net.jalvivia.android.gentlemanbadge.badge.BadgeCoordinator
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.profile.full.card.presentation.ProfileCardViewState
import net.jalvivia.android.tracker.PerformanceMonitorImpl
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The full profile card's view model, built by ProfileCardViewModelFactory for the signed-in Alice. */
@RunWith(RobolectricTestRunner::class)
class ProfileCardViewModelTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /**
     * Returns the first state the view model publishes for aboId. It fails with a
     * NullPointerException from the !! below if nothing arrives within the wait.
     */
    private fun load(aboId: String): ProfileCardViewState {
        val services = standInServices(standIn)
        val resources = RuntimeEnvironment.getApplication().resources
        val members = services.get(MembersService::class.java)
        // The same accountGateway and the same MembersService instance go to the factory and to
        // BadgeCoordinator and ProfileInteractionsModule, so they all work from one gateway and
        // one members service.
        val accountGateway = services.createAccountGateway()
        val factory = ProfileCardViewModelFactory(
            members, services.get(ReferentialListService::class.java), resources,
            ResourceLastConnectionFormatter(resources, Clock.systemUTC()), accountGateway,
            ReferentialItemsMapper(ReferentialItemFactoryImpl()), services.get(EligibilityService::class.java),
            PerformanceMonitorImpl(),
            BadgeCoordinator(accountGateway, members, services.get(BadgeGentlemenService::class.java), resources),
            ProfileInteractionsModule(members), AppEnvironment.ThreadPoolExecutorFactory()
        )
        val viewModel = factory.create(ProfileCardViewModel::class.java)
        viewModel.getMember(aboId)
        // A 20 000 ms budget, measured on the wall clock from just after getMember is called.
        val deadline = System.currentTimeMillis() + 20_000
        // idle() runs whatever is queued on the main looper, so work posted to the main thread can
        // deliver its value. The loop stops as soon as liveData is non-null, or once the deadline
        // passes with liveData still null.
        while (viewModel.liveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.liveData.value!!
    }

    @Test
    fun anActiveMemberIsShownWithHisHeader() {
        // The cast is part of the check: any other state type throws ClassCastException and fails
        // the test before the field asserts run.
        val card = (load("1002") as ProfileCardViewState.Member).viewData

        assertEquals("1002", card.aboId)
        assertEquals("Bruno", card.nickname)
        assertEquals("35, Paris", card.headerViewState.ageCity)
    }

    @Test
    fun aSuspendedMemberIsUnavailableWithTheReason() {
        // The disabled state carries a title and a description built from the member's name and
        // status.
        val card = (load("1004") as ProfileCardViewState.MemberDisabled).viewData

        assertEquals("Profile unavailable", card.disabledTitle)
        assertEquals("David's profile is suspended. He can no longer be contacted.", card.disabledDescription)
    }

    @Test
    fun anUnknownMemberIsEmpty() {
        assertEquals(ProfileCardViewState.Empty, load("9999"))
    }
}
