package net.jalvivia.android.gentlemanbadge.badge

import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.BadgeGentlemenService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeTarget
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgePushState
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgeViewState
import net.jalvivia.android.me.SignedIn
import net.jalvivia.android.me.meExecutors
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Bruno holds the gentleman badge (level 1 at the stand-in); David holds none. */
@RunWith(RobolectricTestRunner::class)
class GentlemanBadgeTest {

    private val standIn = ApiStandIn.start(0)
    private val resources = RuntimeEnvironment.getApplication().resources

    @After
    fun tearDown() = standIn.close()

    /**
     * Polls up to 1000 times with 20 ms sleeps (about 20 s) and drains the main looper before each
     * read, returning the first non-null value.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(1000) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(20) }
        error("no badge state came")
    }

    /**
     * The coordinator supplies both the interactor and the LiveData that the view model is built
     * from; `handleGentlemanBadge` starts the load, and the first state posted (Loaded or Empty)
     * is returned.
     */
    private fun profileBadge(viewer: SignedIn, aboId: String): BadgeViewState {
        val coordinator = BadgeCoordinator(AccountGatewayImpl(viewer.get<AccountService>()), viewer.get<MembersService>(),
            viewer.get<BadgeGentlemenService>(), resources)
        val viewModel = ProfileGentlemanViewModel(coordinator.interactor, coordinator.liveData, meExecutors.ioContext)
        viewModel.handleGentlemanBadge(aboId)
        return await { viewModel.state.value }
    }

    @Test
    fun `a woman sees the badge of a gentleman's profile with its mini-site, and none on a man without it`() {
        val alice = SignedIn(standIn, "alice@example.test", "alice-secret")
        // The cast fails the test with a ClassCastException if the first state is not Loaded.
        val badge = profileBadge(alice, "1002") as BadgeViewState.Loaded
        assertEquals("GENTLEMAN badge", badge.viewModel.titleText)
        assertEquals(standIn.baseUrl() + "/gentleman_badge/minisite/1001", badge.viewModel.miniSiteUrl)
        // The same viewer asking for a profile with no badge gets the Empty state instead of
        // Loaded.
        assertEquals(BadgeViewState.Empty, profileBadge(alice, "1004"))
    }

    @Test
    fun `the badge push tells its holder about his new badge`() {
        val bruno = SignedIn(standIn, "bruno@example.test", "bruno-secret")
        val factory = BadgeManagerFactory(AccountGatewayImpl(bruno.get<AccountService>()), bruno.get<MembersService>(),
            bruno.get<BadgeGentlemenService>(), meExecutors, resources)
        // The state is not read from the manager; it is read from the factory's `badgeState`
        // below.
        factory.createBadgeManager().updateBadge(BadgeTarget.ME.label)

        // A first state other than Loaded fails at the cast.
        val push = await { factory.badgeState.value } as BadgePushState.Loaded
        assertEquals("You are a GENTLEMAN!", push.viewModel.title)
        assertEquals(BadgeRedirection.SITE, push.viewModel.redirection)
    }
}
