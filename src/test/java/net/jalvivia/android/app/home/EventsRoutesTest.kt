/*
 * Builds event links with the app's own discovery routes and resolves them through a HostRouter
 * that has only the events routes registered. Any link without a route fails the test through the
 * not-found callback.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.R
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.socialevents.attendeelist.AttendeeListFragment
import net.jalvivia.android.socialevents.list.SocialEventsListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The events links that the app's router builds open their fragments through the route table. */
@RunWith(RobolectricTestRunner::class)
class EventsRoutesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val links = RoutingFeatureFactory().createRouting(app).discoveryRoutes()
    private val routes = HostRouter(app.getString(R.string.deepLinking_host)).apply { registerEventsRoutes() }
        .createIntentRouter { throw AssertionError("no route for $it") }

    @Test
    fun anEventLinkOpensItsFragmentWithTheEventId() {
        val attendees = links.discoverySearch("ev-7")
        val response = routes.route(attendees)
        assertEquals(AttendeeListFragment::class, response.fragmentClass)
        // The arguments factory takes the same link and puts its event id under EventId, and the
        // page belongs to the events tab.
        assertEquals("ev-7", response.argumentsFactory!!(attendees).getString("EventId"))
        assertEquals(MainTab.EVENTS, response.page.menu)

        assertEquals(SocialEventsListFragment::class, routes.route(links.discoveryFeed()).fragmentClass)
    }
}
