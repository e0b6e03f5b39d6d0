/*
 * Exercises the boost settings view models against an ApiStandIn server: the remaining boosts,
 * switching auto-refill on and seeing it at the server, and the empty and error cases. Each view
 * model comes from a fresh factory with the member's services and a UTC clock.
 */
package net.jalvivia.android.me.settings.boost

import java.time.Clock
import java.time.ZoneOffset
import java.util.Locale
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.me.SignedIn
import net.jalvivia.android.me.meExecutors
import net.jalvivia.android.me.settings.boost.presentation.BoostPresenter
import net.jalvivia.android.me.settings.boost.presentation.BoostViewState
import net.jalvivia.android.me.settings.boost.presentation.UpdateAccountState
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BoostAutoRefillJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    private fun factory(user: SignedIn) = BoostViewModelFactory(
        RuntimeEnvironment.getApplication().resources, Clock.system(ZoneOffset.UTC),
        user.get<BoostService>(), meExecutors, user.get<AccountService>()
    )

    /**
     * Polls up to 1000 times, 20 ms apart, idling the main looper each time so values posted there
     * arrive; returns the first non-null value.
     */
    private fun <T> await(read: () -> T?): T {
        repeat(1000) { ShadowLooper.idleMainLooper(); read()?.let { return it }; Thread.sleep(20) }
        error("no state came")
    }

    private fun boostState(user: SignedIn): BoostViewState {
        // A new view model per call, so each read goes to the server again instead of reusing a
        // state.
        val viewModel = factory(user).create(SettingsGetBoostViewModel::class.java)
        viewModel.initializeBoost()
        return await { viewModel.getState().value }
    }

    @Test
    fun `switching auto-refill on is saved to the account and shown with the remaining boosts`() {
        // English locale so the formatted expiry date matches the expected month name.
        Locale.setDefault(Locale.ENGLISH)
        val bruno = SignedIn(standIn, "bruno@example.test", "bruno-secret")
        assertEquals(BoostViewState.RemainingBoosts("2 boosts left, the next one expires on 30 June 2099", false), boostState(bruno))

        val update = factory(bruno).create(SettingsUpdateAccountViewModel::class.java)
        update.updateAccount(true)
        assertEquals(UpdateAccountState.Success, await { update.liveData.value })
        // Reads the account back through the API to check the switch was stored at the server, not
        // only shown.
        assertEquals(true, bruno.get<AccountService>().getMeAccount().body!!.account!!.boostAutoRefillEnabled)
        assertEquals(true, (boostState(bruno) as BoostViewState.RemainingBoosts).boostAutoRefillEnabled)
    }

    @Test
    fun `without boosts the card says so, and a failed request shows the error`() {
        val alice = SignedIn(standIn, "alice@example.test", "alice-secret")
        assertEquals(BoostViewState.NoRemainingBoost(false), boostState(alice))
        // After logout the member's token is revoked, so the next read yields the error state.
        alice.authService.logout(alice.tokens)
        assertEquals(BoostViewState.Error, boostState(alice))
    }

    @Test
    fun `unused boosts whose expiry date the server leaves out are still shown`() {
        var shown: BoostViewState? = null
        // Calls the presenter directly with a null expiry date; the boosts must still be shown as
        // remaining.
        BoostPresenter({ shown = it }, RuntimeEnvironment.getApplication().resources, Clock.system(ZoneOffset.UTC))
            .showRemainingBoosts(2, null, false)
        assertTrue(shown is BoostViewState.RemainingBoosts)
    }
}
