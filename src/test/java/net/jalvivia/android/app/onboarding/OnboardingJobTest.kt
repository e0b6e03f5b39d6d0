/*
 * Checks the live-tab coachmark as MainActivity's bottom bar shows it. It signs in with the live
 * flags on, opens MainActivity on the home route, waits for a showing popup and checks its text.
 * Pausing the first activity dismisses the popup. A second MainActivity then waits for its bar's
 * tabs and its coachmarkShown flag, and the latest popup must still be the first one, so no new
 * coachmark was built.
 */
package net.jalvivia.android.app.onboarding

import android.widget.TextView
import net.jalvivia.android.R
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.bottomnavigationview.BottomNavigationFragment
import net.jalvivia.android.bottomnavigationview.TextBottomNavigationBar
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding rules as the main screen's tab bar reads them (OnboardingDecider from the registry). */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theLiveTabsCoachmarkShowsOnTheMainScreenUntilItHasBeenDismissedOnce() {
        // The map seeds the "feature-flip" namespace at sign-in, so both flags the coachmark needs
        // are on before the main screen opens.
        signInFromStart(standIn, "alice@example.test", "alice-secret",
            mapOf("feature-flip" to mapOf("live_touch_point" to true, "live_onboarding" to true)))
        val home = DependencyRegistry.get<AppRouter>().homeRoutes().home()
        val first = Robolectric.buildActivity(MainActivity::class.java, home).setup()
        // Polls until the latest popup exists and is showing; takeIf returns null until then, so
        // awaitOnMain keeps waiting.
        val coachmark = awaitOnMain { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.tab_live_onboarding), (coachmark.contentView as TextView).text.toString())

        // Leaving the screen dismisses it, which the rule keeps as seen.
        first.pause()
        assertFalse(coachmark.isShowing)
        val second = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        val bar = second.supportFragmentManager.findFragmentByTag("bottom_navigation_bar") as BottomNavigationFragment
        // Waits until the bar view exists with at least seven tabs, so the coachmark decision has
        // had its chance to run.
        awaitOnMain { (bar.view as TextBottomNavigationBar?)?.tabs?.get(6) }
        // takeIf turns false into null, so this waits until the bar reports its coachmark step as
        // done.
        awaitOnMain { bar.coachmarkShown.takeIf { it } }
        // assertSame rather than equals: the latest popup is still the dismissed first one, so the
        // second screen showed none.
        assertSame(coachmark, shadowOf(app).latestPopupWindow)
    }
}
