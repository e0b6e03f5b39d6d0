/*
 * Tests MarketingLayerPopup in two ways. The first runs end to end: three starts of MainActivity,
 * counted by PopupStateStore, until the layer dialog appears and its button writes the account's
 * opt-ins on the server. The second calls the rule directly, with fixed clocks around the display
 * count and last display date held in the same preference file.
 */
package net.jalvivia.android.marketing.layer

import android.content.Context
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The marketing opt-out layer among the main screen's popups, then its snooze rules, against the API stand-in, as Alice. */
@RunWith(RobolectricTestRunner::class)
class MarketingLayerJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /** MainPopupRuleProvider through the PopupController that MainActivity builds, on three starts of the home link. */
    @Test
    fun `with every channel off the main screen shows the layer on its third start and its button turns e-mail, sms and push on`() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val preferences = DependencyRegistry.get<SharedPreferencesFactory>()
        // The incognito layer and the Spotify promotion, which come first, were shown on an earlier start.
        preferences.getSharedPreferences("incognito_layer_state").edit().putBoolean("incognito_show_popup", true).commit()
        // commit() writes synchronously, so both flags set here are stored before MainActivity
        // first starts.
        preferences.getSharedPreferences("spotify_in_profile_state").edit()
            .putBoolean("spotify_in_profile_promotion_layer_already_displayed", true).commit()
        // Reads the same "marketing_layers_state" preferences the app writes, so the test can
        // watch connectionCount.
        val state = PopupStateStore { preferences.getSharedPreferences("marketing_layers_state") }
        fun openHome() = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup().get()

        openHome()
        // Each start must be counted before the next begins; waiting for counts 1 and then 2 keeps
        // the three starts in order.
        awaitOnMain { state.connectionCount.takeIf { it == 1 } }
        openHome()
        awaitOnMain { state.connectionCount.takeIf { it == 2 } }
        val main = openHome()
        // Waits for the dialog tagged MARKETING_POPUP_TAG to be resumed on the third start.
        val layer = awaitOnMain { (main.supportFragmentManager.findFragmentByTag("MARKETING_POPUP_TAG") as MarketingLayerDialog?)?.takeIf { it.isResumed } }
        layer.getBinding().secondaryButton.performClick()

        val accounts = DependencyRegistry.get<ServiceFactory>().get(AccountService::class.java)
        // Asks the server for the opt-ins until push reads true, then checks email and sms as
        // well.
        val stored = awaitOnMain { accounts.getOptins().body!!.optin!!.takeIf { it.push == true } }
        assertEquals(listOf(true, true, true), listOf(stored.email, stored.sms, stored.push))
        // The daily recap mail must also be on.
        assertEquals(true, stored.mailDailyRecap)
    }

    @Test
    fun `after a display the layer waits ten days, then thirty days between showings`() {
        // No sign-in here: the rule gets its AccountService straight from the server's services.
        val accountService = standInServices(standIn).get(AccountService::class.java)
        val state = PopupStateStore { RuntimeEnvironment.getApplication().getSharedPreferences("marketing_layers_state", Context.MODE_PRIVATE) }
        val start = Instant.parse("2024-05-01T10:00:00Z")
        // Each rule gets a clock fixed at the instant under test, so isEligible compares against
        // that instant rather than the real time.
        fun ruleAt(instant: Instant) = MarketingLayerPopup(InMemoryRemoteConfig(), state, accountService, Clock.fixed(instant, ZoneOffset.UTC))

        state.hasBeenDisplayed = true
        state.displayCount = 1
        // One display so far, recorded at start.
        state.lastDisplayedDate = start.toEpochMilli()
        // With one display the wait is ten days: day 9 is refused and day 10 is accepted, so
        // reaching the boundary counts as enough.
        assertFalse(ruleAt(start.plus(Duration.ofDays(9))).isEligible())
        assertTrue(ruleAt(start.plus(Duration.ofDays(10))).isEligible())

        // From two displays on the wait is thirty days, checked at days 29 and 30 after the same
        // last date.
        state.displayCount = 2
        assertFalse(ruleAt(start.plus(Duration.ofDays(29))).isEligible())
        assertTrue(ruleAt(start.plus(Duration.ofDays(30))).isEligible())
    }
}
