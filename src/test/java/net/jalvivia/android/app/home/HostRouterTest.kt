/*
 * Builds a HostRouter with two typed routes on a fixed host and turns it into an intent router
 * whose not-found callback records unmatched links. The first test checks route matching, the
 * display scope of a route and the not-found path. The second drives a HomeNavigator on a real
 * FragmentActivity. It shows that a page opened over home goes onto the back stack, and that a
 * clear_history extra pops back to a visible home.
 */
package net.jalvivia.android.app.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-activity route table: a link picks its route, the navigator stacks pages and clears them. */
@RunWith(RobolectricTestRunner::class)
class HostRouterTest {

    class HomePage : Fragment()
    class DetailPage : Fragment()

    private val notFound = mutableListOf<Intent>()

    private val routes = HostRouter("jalvivia.net").apply {
        addTypedRoute("/discover", HomePage::class) { tag = "discover" }
        /**
         * /profile/42 matches this pattern. withArguments builds the fragment's bundle from the
         * link, here from its last path segment.
         */
        addTypedRoute("/profile/#", DetailPage::class) {
            tag = "profile"
            setScope(DecorationMode.OVER_APP_DECORATION)
            withArguments { android.os.Bundle().apply { putString("id", lastPathSegment) } }
        }
    }.createIntentRouter { notFound += it }

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net$path"))

    @Test
    fun aLinkFindsItsRouteAndAnUnknownOneIsReported() {
        assertEquals("profile", routes.route(link("/profile/42")).page.tag)
        assertEquals(DecorationMode.OVER_APP_DECORATION, routes.findConfiguration("profile")!!.display)

        routes.routeWithCallback(link("/nowhere")) { throw AssertionError("routed") }
        assertEquals(1, notFound.size)
    }

    @Test
    fun pagesStackOverHomeAndClearHistoryGoesBackToIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(R.layout.activity_unlogged)
        val home = link("/discover")
        // A fresh navigator is built for each open, so anything that must carry over between opens
        // lives in the fragment manager.
        fun navigator() = HomeNavigator(activity, activity.supportFragmentManager, routes, home, routes.route(home))
        // Idling the main looper runs the pending fragment transaction before the next assertion
        // reads the fragment manager.
        fun open(intent: Intent) = navigator().open(routes.route(intent), intent).also { shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(open(home))
        assertTrue(open(link("/profile/42")))
        val fm = activity.supportFragmentManager
        assertEquals(1, fm.backStackEntryCount)
        assertEquals("42", fm.findFragmentByTag("profile")!!.requireArguments().getString("id"))

        open(home.putExtra("clear_history", true))
        assertEquals(0, fm.backStackEntryCount)
        assertFalse(fm.findFragmentByTag("discover")!!.isHidden)
    }
}
