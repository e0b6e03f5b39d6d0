package net.jalvivia.android.live

import android.os.Looper
import android.view.View
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.time.Clock
import net.jalvivia.android.R
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Live tab picks its page from the fake-door flag, the live rooms and the running promotions,
 * and hosts the promotion and room cards on its live page.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTabTest {

    private val remoteConfig = InMemoryRemoteConfig()
    private val tracker = object : AppTracker {
        override fun trackScreen(screen: String?) = Unit
        override fun trackPage(virtualPageName: String) = Unit
        override fun trackEvent(category: String?, action: String?, label: String?) = Unit
        override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
        override fun trackDimensions(map: Map<String, String>) = Unit
    }
    private var standIn: ApiStandIn? = null

    @After
    fun tearDown() {
        standIn?.close()
        System.clearProperty("stubs.api.seed")
    }

    private fun show(standIn: ApiStandIn, down: Boolean = false): Pair<FragmentActivity, LiveFragment> {
        this.standIn = standIn
        val services = standInServices(standIn)
        // Services are built before the close, so the fragment gets clients pointing at a dead
        // server and its loads fail.
        if (down) standIn.close()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val promotions = services.get(PromotionService::class.java)
        val rooms = services.get(LiveRoomsService::class.java)
        val clock = Clock.systemUTC()
        val fragment = LiveFragment(
            AccountGatewayImpl(services.get(AccountService::class.java)), InlineExecutors, tracker,
            RoutingFeatureFactory().createRouting(activity), remoteConfig, promotions, rooms, clock
        ) { LiveViewModelFactory(clock, remoteConfig, promotions, rooms, InlineExecutors) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // One idle after commitNow lets posted main-thread work finish before the tests read the
        // flipper.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun runningPromotionsOpenTheLivePageWithItsCards() {
        val (_, fragment) = show(ApiStandIn.start(0))

        // Child 3 is the live page with promotion and room cards, while the other tests expect 1
        // for the empty page and 2 for the error page.
        assertEquals(3, fragment.getBinding().flipper.displayedChild)
        val audioRooms = fragment.childFragmentManager.findFragmentByTag("fragmentAudioRooms")!!
        assertEquals("LiveRoomsFragment", audioRooms.javaClass.simpleName)
        val small = fragment.requireView().findViewById<View>(R.id.small_promotion_view)
        assertEquals("Meet tonight", small.findViewById<TextView>(R.id.promotion_title).text.toString())
    }

    @Test
    fun withNothingLiveTheTabShowsItsEmptyPageThatLeadsHome() {
        // Reads the seed relative to the working directory, drops its promotions, and writes the
        // rest to a temp file that is deleted when the JVM exits.
        val seed = JSONObject(File("stubs/api/seed.json").readText()).apply { remove("promotions") }
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("stubs.api.seed", file.path)
        val (activity, fragment) = show(ApiStandIn.start(0))

        assertEquals(1, fragment.getBinding().flipper.displayedChild)
        fragment.requireView().findViewById<View>(R.id.live_empty_view).findViewById<View>(R.id.bar_action_button).performClick()
        assertEquals("jalvivia://jalvivia.net/discover", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aServerFailureShowsTheErrorPage() {
        val (_, fragment) = show(ApiStandIn.start(0), down = true)

        assertEquals(2, fragment.getBinding().flipper.displayedChild)
    }

    @Test
    fun theLiveLinkOpensTheTabInMainActivityOnItsLivePage() {
        val standIn = ApiStandIn.start(0).also { this.standIn = it }
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().settingsRoutes().settingsHome()).setup().get()

        // A missing live fragment casts to null, so the wait continues until the fragment exists
        // and its flipper shows child 3.
        val live = awaitOnMain { (main.supportFragmentManager.findFragmentByTag("live") as LiveFragment?)?.takeIf { it.getBinding().flipper.displayedChild == 3 } }
        assertEquals("LiveRoomsFragment", live.childFragmentManager.findFragmentByTag("fragmentAudioRooms")!!.javaClass.simpleName)
    }
}
