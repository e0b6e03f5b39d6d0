/*
 * Checks ProfileInteractionsFragment, the interaction bar of a member's profile, against the
 * server ApiStandIn starts and the interactions already stored there. open builds the fragment
 * through ProfileRefListFragmentFactory with a recording AppTracker, InlineExecutors and a
 * ServiceBlockStore, adds it to an activity and returns the bar view. onServer then polls
 * MembersService to see whether a sent interaction has reached the server. The tests cover mutual
 * favourites, a favourite tap, unblocking a member, and a visit followed by opening a
 * conversation.
 */
package net.jalvivia.android.common.profile.interactions

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import net.jalvivia.android.R
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.routing.DefaultAppRouter
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
import net.jalvivia.android.common.profile.reflist.ProfileRefListFragmentFactory
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.tracker.AppTracker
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileInteractionsFragmentTest {

    /**
     * A fresh server is started per test instance and closed in tearDown. services and blockStore
     * are built on it, so every call the fragment makes goes to this server.
     */
    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    /**
     * Each trackEvent label lands here, nulls included, so a test can assert the exact sequence of
     * tracked labels.
     */
    private val events = mutableListOf<String?>()
    /**
     * The same store instance is passed to the factory, so a block made here before opening is
     * what the fragment sees.
     */
    private val blockStore = ServiceBlockStore(services.get(InteractionExclusionsService::class.java), Clock.systemUTC())

    @After
    fun tearDown() = standIn.close()

    /** The bar of [aboId] as the ref-list dialog builds it, shown in an activity. */
    /** Whether Alice's [type] interaction with [aboId] is on the server, polled while the main looper runs. */
    private fun onServer(aboId: String, type: String, expected: Boolean = true): Boolean {
        // Up to 800 rounds, 25 ms apart, give about 20 seconds of waiting plus request time. Each
        // round first idles the main looper so the fragment's posted work can run before the
        // server is read.
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            val member = services.get(MembersService::class.java).getResultMember(aboId).body!!.member
            // Only interactions with direction sent count. With expected false, the poll succeeds
            // once no such interaction of that type is left.
            if (member.interactions.orEmpty().any { it.type == type && it.direction == "sent" } == expected) return true
            Thread.sleep(25)
        }
        return false
    }

    private fun open(aboId: String, visible: Boolean = false): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The trailing PROFILE string matches the origin passed to newArgs below, and the router
        // is built for the example.test host.
        val factory = ProfileRefListFragmentFactory(
            activity.resources,
            DefaultAppRouter("jalvivia", "jalvivia", activity.packageName, "example.test"),
            object : AppTracker {
                override fun trackScreen(screen: String?) = Unit
                override fun trackPage(virtualPageName: String) = Unit
                override fun trackEvent(category: String?, action: String?, label: String?) { events += label }
                override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
                override fun trackDimensions(map: Map<String, String>) = Unit
            },
            services.get(MembersService::class.java),
            blockStore,
            InlineExecutors,
            Clock.systemUTC(),
            BusNotifyingInteractionsStore(InMemoryInteractionsStore(services.get(InteractionExclusionsService::class.java)), EventBusImpl()),
            services.createAccountGateway(),
            "PROFILE"
        )
        // The factory must be set before commitNow so the fragment manager builds
        // ProfileInteractionsFragment through it.
        activity.supportFragmentManager.fragmentFactory = factory
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ProfileInteractionsFragment::class.java,
                ProfileInteractionsFragment.newArgs(aboId, "PROFILE", visible, interactionOrigin = ProfileSection.REF_LIST))
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Tests reach the buttons from the returned interactions_lottie view and the ViewFlipper
        // as its parent.
        return activity.findViewById(R.id.interactions_lottie)
    }

    @Test
    fun mutualFavouritesShowTheMutualMatchInsteadOfTheFavouriteButton() {
        // Alice and Bruno have favourited each other in the seed.
        val bar = open("1002")

        // With a mutual favourite the favourite button is hidden and the image shows instead,
        // while the flipper stays on its first child.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.interactions_second_button).visibility)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.interactions_image).visibility)
        assertEquals(0, (bar.parent as ViewFlipper).displayedChild)
    }

    @Test
    fun favouriteTapIsSentOnceAndTheButtonStaysSelected() {
        // An animator duration scale of zero makes Android animations end at once, so the button
        // state settles within one idle.
        Settings.Global.putFloat(
            org.robolectric.RuntimeEnvironment.getApplication().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 0f
        )
        val bar = open("1003")
        val favourite = bar.findViewById<View>(R.id.interactions_second_button)
        assertTrue(favourite.isEnabled)

        // The click runs its work on InlineExecutors, and the idle then runs whatever it posted to
        // the main looper.
        favourite.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A single Fav_Reflist label shows the tap was handled exactly once.
        assertEquals(listOf<String?>("Fav_Reflist"), events)
        assertTrue(favourite.isSelected)
        // A failed request would enable the button again.
        assertFalse(favourite.isEnabled)
        // The favourite must then appear on the server as a sent favorites interaction.
        assertTrue(onServer("1003", "favorites"))
    }

    @Test
    fun aMemberBlockedByTheViewerShowsTheUnblockNotice() {
        // Blocking before the fragment opens makes the bar start on the blocked notice.
        blockStore.block("1003")
        val bar = open("1003")

        val flipper = bar.parent as ViewFlipper
        // Child 1 of the flipper is the unblock notice and child 0 the normal bar.
        assertEquals(1, flipper.displayedChild)
        assertEquals(View.VISIBLE, flipper.visibility)

        (flipper.getChildAt(1) as ViewGroup).getChildAt(1).performClick()
        // Clicking the notice's second child must remove the blacklist interaction from the
        // server, after which the flipper is back on the bar.
        assertTrue(onServer("1003", "blacklist", expected = false))
        assertEquals(0, flipper.displayedChild)
    }

    @Test
    fun anAlreadyVisibleProfileIsVisitedAndMessageOpensTheConversation() {
        val bar = open("1003", visible = true)
        // Opening with visible set to true is enough for a visits interaction to reach the server.
        assertTrue(onServer("1003", "visits"))

        bar.findViewById<View>(R.id.interactions_first_button).performClick()
        // The first button starts an activity, which Robolectric records as the next started
        // activity; its data must contain the member id.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(started.dataString, started.dataString!!.contains("1003"))
        // The message tap tracks two labels, in this order.
        assertEquals(listOf<String?>("Message_Reflist", "mail"), events)
    }
}
