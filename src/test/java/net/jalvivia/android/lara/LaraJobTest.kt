package net.jalvivia.android.lara

import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.bottomnavigationview.BottomNavigationFragment
import net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The /lara link (a conversation card's, with its parameters) opens the Lara screen on the configuration built from the
 * token, brand and account; the main screen's Lara tab shows its dot until Lara is opened.
 */
@RunWith(RobolectricTestRunner::class)
class LaraJobTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    private fun signIn() = signInFromStart(standIn, "alice@example.test", "alice-secret",
        mapOf("feature-flip" to mapOf("lara_search" to true), "defaults" to mapOf("brand" to "jalvivia")))

    @Test
    fun theLaraLinkShowsTheChatWithTheMembersConfiguration() {
        val token = signIn()
        val link = DependencyRegistry.get<AppRouter>().onboardingRoutes().laraWithParams(mapOf("origin" to "inbox"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val flipper = awaitOnMain {
            main.supportFragmentManager.findFragmentByTag("lara")?.view?.let { it as ViewFlipper }?.takeIf { it.displayedChild == 1 }
        }
        val chat = flipper.findViewById<android.widget.FrameLayout>(R.id.contentContainer).getChildAt(0) as TextView
        val configuration = JSONObject(chat.text.toString())
        assertEquals("1001", configuration.getString("aboid"))
        assertEquals(token, configuration.getString("xlEnc"))
        assertEquals("jalvivia", configuration.getString("brand"))
        assertEquals("fr", configuration.getString("matchCountryCode"))
        assertEquals("inbox", configuration.getString("origin"))
    }

    @Test
    fun theLaraTabShowsItsDotUntilItsLinkOpensLaraInTheMainScreen() {
        signIn()
        val controller = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().home()).setup()
        val main = controller.get()
        val barFragment = main.supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as BottomNavigationFragment
        // A member who never saw Lara: the tab carries the dot, and the bar has set the tab's click listener with it.
        val lara = awaitOnMain { (barFragment.view as TextBottomNavigationBar?)?.tabs?.get(5)?.takeIf { it.titleView.visibility == View.VISIBLE } }
        assertEquals("\u2022", lara.titleView.text.toString())

        // The tab's link opens in the main screen (singleTask) on the Lara route, which marks Lara seen.
        lara.container.performClick()
        val link = shadowOf(main).nextStartedActivity
        assertEquals("/lara", link.data!!.path)
        controller.newIntent(link)
        awaitOnMain { main.supportFragmentManager.findFragmentByTag("lara")?.takeIf { it.isResumed } }
        assertEquals(5, (barFragment.view as TextBottomNavigationBar).selectedTab)
        awaitOnMain { lara.titleView.takeIf { it.visibility == View.GONE } }
        assertTrue(DependencyRegistry.get<SharedPreferencesFactory>().getSharedPreferences("lara-dot_configuration")
            .contains("PREF_KEY_LAST_TIME_LARA_SEEN"))
    }
}
