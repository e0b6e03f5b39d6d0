package net.jalvivia.android.marketing.layer

import android.content.Context
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The marketing opt-out layer as the popup scheduler runs it, against the API stand-in, signed in as Alice. */
@RunWith(RobolectricTestRunner::class)
class MarketingLayerJobTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    private val accountService = services.get(AccountService::class.java)
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("marketing_layers_state", Context.MODE_PRIVATE)
    private val state = PopupStateStore { preferences }
    private val events = mutableListOf<String?>()
    private val start = Instant.parse("2024-05-01T10:00:00Z")

    private fun ruleAt(instant: Instant) =
        MarketingLayerPopup(InMemoryRemoteConfig(), state, accountService, Clock.fixed(instant, ZoneOffset.UTC))

    @Before
    fun setUp() {
        DependencyRegistry.registerInstance(ExecutorFactory::class.java, InlineExecutors)
        DependencyRegistry.registerInstance(ServiceFactory::class.java, services)
        DependencyRegistry.registerInstance(AppRouter::class.java, RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication()))
        DependencyRegistry.registerInstance(SharedPreferencesFactory::class.java, object : SharedPreferencesFactory {
            override fun getSharedPreferences(name: String) = preferences
        })
        DependencyRegistry.registerInstance(AppTracker::class.java, object : AppTracker {
            override fun trackScreen(screen: String?) = Unit
            override fun trackPage(virtualPageName: String) = Unit
            override fun trackEvent(category: String?, action: String?, label: String?) { events += action }
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
            override fun trackDimensions(map: Map<String, String>) = Unit
        })
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun `with every channel off the layer shows on the third check and its button turns e-mail, sms and push on`() {
        assertFalse(ruleAt(start).isEligible())
        assertFalse(ruleAt(start).isEligible())
        val rule = ruleAt(start)
        assertTrue(rule.isEligible())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        rule.show(activity.supportFragmentManager)
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.findFragmentByTag("MARKETING_POPUP_TAG") as MarketingLayerDialog
        dialog.getBinding().secondaryButton.performClick()

        assertEquals(listOf("Display", "Click"), events)
        val stored = accountService.getOptins().body!!.optin!!
        assertEquals(listOf(true, true, true), listOf(stored.email, stored.sms, stored.push))
        assertEquals(true, stored.mailDailyRecap)
        assertFalse(ruleAt(start.plus(Duration.ofDays(40))).isEligible())
    }

    @Test
    fun `after a display the layer waits ten days, then thirty days between showings`() {
        state.hasBeenDisplayed = true
        state.displayCount = 1
        state.lastDisplayedDate = start.toEpochMilli()
        assertFalse(ruleAt(start.plus(Duration.ofDays(9))).isEligible())
        assertTrue(ruleAt(start.plus(Duration.ofDays(10))).isEligible())

        state.displayCount = 2
        assertFalse(ruleAt(start.plus(Duration.ofDays(29))).isEligible())
        assertTrue(ruleAt(start.plus(Duration.ofDays(30))).isEligible())
    }
}
