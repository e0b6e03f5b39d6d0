/*
 * Checks the state MemberMeViewModel publishes for a signed-in member, once with a working session
 * and once after the session's tokens were revoked at the server.
 */
package net.jalvivia.android.me

import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.me.presentation.MeState
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MemberMeJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /**
     * Runs the view model on the shared background thread; up to 1000 polls 20 ms apart idle the
     * main looper so posted values land, and the first non-null state is returned.
     */
    private fun load(membersService: MembersService): MeState {
        val module = MemberMeModule(membersService)
        val viewModel = MemberMeViewModel(meExecutors.ioContext, module.liveData, module.interactor)
        viewModel.getMemberMe()
        repeat(1000) { ShadowLooper.idleMainLooper(); viewModel.liveData.value?.let { return it }; Thread.sleep(20) }
        error("no state came")
    }

    @Test
    fun `the Me tab shows the own nickname, age, city and placeholder`() {
        val state = load(SignedIn(standIn, "alice@example.test", "alice-secret").get()) as MeState.Success
        assertEquals("Alice", state.nickname)
        assertEquals(31, state.age)
        assertEquals("Lyon", state.cityName)
        assertEquals(R.drawable.me_female_placeholder_v2, state.placeholder)
    }

    @Test
    fun `a failed request shows the error state`() {
        val user = SignedIn(standIn, "alice@example.test", "alice-secret")
        // Logging out revokes the tokens the services still send, so the request fails.
        user.authService.logout(user.tokens)
        assertEquals(MeState.MeError, load(user.get()))
    }
}
