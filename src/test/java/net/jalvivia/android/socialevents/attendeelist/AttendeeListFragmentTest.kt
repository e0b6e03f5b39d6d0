/*
 * Shows AttendeeListFragment for an event inside a plain AppCompatActivity, wired to ApiStandIn
 * through socialEventsServices and InlineExecutors. show builds one AttendeeListComponents and
 * gives the fragment both its page observable and a view-model factory over the same components.
 * It then adds the fragment with commitNow and idles the main looper, after which the tests read
 * the flipper without waiting. One test registers the account first and expects the attendee list;
 * the other skips registration and expects the empty page.
 */
package net.jalvivia.android.socialevents.attendeelist

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.services.SocialEventsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.AttendeeListViewModelFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.socialevents.socialEventsServices
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttendeeListFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val service = socialEventsServices(standIn).get(SocialEventsService::class.java)
    private val router = RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication())
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = standIn.close()

    private fun show(eventId: String): AttendeeListFragment {
        val components = AttendeeListComponents(activity.resources, service)
        // The lambda leaves building the view-model factory to the fragment; it and pageObservable
        // share one components object.
        val fragment = AttendeeListFragment(router, components.pageObservable) {
            AttendeeListViewModelFactory(InlineExecutors, components)
        }.apply { arguments = AttendeeListFragment.buildArgs(eventId) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun anAttendeeListsTheOthersAndATapOpensTheirProfile() {
        // Registers the signed-in account for the event before the screen opens; the second test
        // skips this and gets the empty page.
        service.subscribe("7001")
        val fragment = show("7001")

        // Flipper child 1 is the list, child 2 the empty page.
        assertEquals(1, fragment.getBinding().flipper.displayedChild)
        assertEquals("Attendees (1)", fragment.getBinding().toolbar.title.toString())
        val recycler = fragment.getBinding().membersList.findViewById<RecyclerView>(R.id.memberListRecycler)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // filterEquals compares action, data, type, class and categories, but not extras.
        assertTrue(router.profileRoutes().display("1002", "ATTENDEE_LIST").filterEquals(shadowOf(activity).nextStartedActivity))
    }

    @Test
    fun someoneNotRegisteredGetsTheEmptyPage() {
        val fragment = show("7001")

        assertEquals(2, fragment.getBinding().flipper.displayedChild)
    }
}
