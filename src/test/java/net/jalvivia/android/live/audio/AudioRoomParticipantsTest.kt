/*
 * Builds AudioRoomParticipantsFragment in two ways and drives it through Robolectric. show()
 * constructs it by hand on a bare FragmentActivity, using services of the ApiStandIn server.
 * chloeFromMain() instead signs in and lets MainActivity open it from a link, using the app's
 * registered dependencies. The tests read the tab strip, the pager and the rows of the child
 * ParticipantsListFragment pages, and they tap rows and their buttons. They then check either the
 * link of the next started activity or, through onServer, the interactions member 1003 has on the
 * server. JUnit builds a new instance for each test, so each test gets a fresh server, which
 * tearDown closes.
 */
package net.jalvivia.android.live.audio

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.signInFromStart
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.time.Clock
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.home.HostRouter
import net.jalvivia.android.app.home.registerLiveRoutes
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.live.audio.room.participants.AudioRoomParticipantsFragment
import net.jalvivia.android.live.audio.room.participants.view.ParticipantsListFragment
import net.jalvivia.android.live.audio.rooms.LiveAudioRoomsModule
import net.jalvivia.android.live.participants.LiveAudioRoomsViewModelFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.ExecutorInteractionSingleFactory
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The audio-room participants screen as its link opens it: a tab per room of the stand-in, the
 * room's members, and a tap on a member opening the profile.
 */
@RunWith(RobolectricTestRunner::class)
class AudioRoomParticipantsTest {

    /**
     * Started when the test instance is built and closed in tearDown; every service below, and the
     * sign-in in chloeFromMain, talk to this one server.
     */
    private val standIn = ApiStandIn.start(0)
    /**
     * Looks services up by interface class; show() and onServer share this lookup, so both see the
     * same server state.
     */
    private val services = standInServices(standIn)
    private val clock = Clock.systemUTC()
    /**
     * Swallows every tracking call, so the fragment can report screens and events without any
     * analytics behind it.
     */
    private val tracker = object : AppTracker {
        override fun trackScreen(screen: String?) = Unit
        override fun trackPage(virtualPageName: String) = Unit
        override fun trackEvent(category: String?, action: String?, label: String?) = Unit
        override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
        override fun trackDimensions(map: Map<String, String>) = Unit
    }

    @After
    fun tearDown() = standIn.close()

    /**
     * Returns the host and the fragment only after the fragment is added and the main looper has
     * run its queued work, so callers can read views at once. When given, saved is a state from
     * saveFragmentInstanceState that the new fragment starts from.
     */
    private fun show(saved: androidx.fragment.app.Fragment.SavedState? = null): Pair<FragmentActivity, AudioRoomParticipantsFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fallback passed to createIntentRouter throws AssertionError, so a link with no route
        // stops the test here, and the assertion below then requires the routed class to be
        // AudioRoomParticipantsFragment.
        val route = HostRouter(activity.getString(R.string.deepLinking_host)).apply { registerLiveRoutes(InMemoryRemoteConfig()) }
            .createIntentRouter { throw AssertionError("no route for $it") }
            .route(RoutingFeatureFactory().createRouting(activity).settingsRoutes().settingsAbout())
        assertEquals(AudioRoomParticipantsFragment::class, route.fragmentClass)
        val rooms = services.get(LiveRoomsService::class.java)
        val exclusions = services.get(InteractionExclusionsService::class.java)
        // The same interactions store goes both to ExecutorInteractionSingleFactory and to the
        // fragment, so both work on one instance.
        val interactions = BusNotifyingInteractionsStore(InMemoryInteractionsStore(exclusions), EventBusImpl())
        val fragment = AudioRoomParticipantsFragment(
            RoutingFeatureFactory().createRouting(activity), rooms,
            UnblockGateway(InlineExecutors, ServiceBlockStore(exclusions, clock)).interactor,
            ExecutorInteractionSingleFactory(InlineExecutors, clock, interactions), InlineExecutors, clock, tracker, interactions
        ) { LiveAudioRoomsViewModelFactory(LiveAudioRoomsModule(rooms), InlineExecutors) }
        // Must come before the add below, because an already added fragment refuses
        // setInitialSavedState; a null state leaves the fragment starting fresh.
        fragment.setInitialSavedState(saved)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the work the fragment posted to the main looper while starting, before any
        // assertion reads its views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun eachRoomHasItsTabAndTheFirstListsItsParticipants() {
        val (_, fragment) = show()

        val binding = fragment.getBinding()
        // The flipper is expected on its second child, index 1, after the looper was idled.
        assertEquals(1, binding.flipper.displayedChild)
        // One tab per room, titles read by tab index, so both names and their order must match.
        assertEquals(listOf("Travel stories", "Film club"), (0 until binding.tabs.tabCount).map { binding.tabs.getTabAt(it)!!.text.toString() })
        // The first participants page; its first row must carry the expected first member's title.
        val page = fragment.childFragmentManager.fragments.filterIsInstance<ParticipantsListFragment>().first()
        assertEquals("Bruno", page.requireView().findViewById<TextView>(R.id.simpleMemberTitle).text.toString())
    }

    @Test
    fun theScreenRestoredFromItsSavedStateReopensOnTheChosenRoom() {
        val (activity, fragment) = show()
        // Selecting the second tab, index 1, is the choice the saved state has to carry.
        fragment.getBinding().tabs.getTabAt(1)!!.select()
        // Captures the state before removing the fragment; the second show() then builds a new
        // activity and fragment from that state.
        val saved = activity.supportFragmentManager.saveFragmentInstanceState(fragment)
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

        val (_, restored) = show(saved)
        // The restored pager must start on item 1 rather than on the first item.
        assertEquals(1, restored.getBinding().pager.currentItem)
    }

    @Test
    fun aTapOnAParticipantOpensItsProfile() {
        val (activity, fragment) = show()

        val page = fragment.childFragmentManager.fragments.filterIsInstance<ParticipantsListFragment>().first()
        val list = page.requireView().findViewById<RecyclerView>(R.id.participants_recyclerView)
        // The row at adapter position 0 is bound because show() idled the looper; clicking it must
        // start the profile link built below for member "1002" with origin "LIVE_AUDIO".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val profile = RoutingFeatureFactory().createRouting(activity).profileRoutes().display("1002", "LIVE_AUDIO")
        // Links are compared as whole data strings, so path and every query parameter must match.
        assertEquals(profile.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    /** Whether Alice's sent [type] interaction with Chloe is on the server, once it becomes [expected]. */
    private fun onServer(type: String, expected: Boolean) = awaitOnMain {
        // orEmpty treats a member with no interactions list as having none. takeIf yields null
        // while the flag differs from expected and a value only once it matches, which is what
        // awaitOnMain waits for.
        services.get(MembersService::class.java).getResultMember("1003").body!!.member.interactions.orEmpty()
            .any { it.type == type && it.direction == "sent" }.takeIf { it == expected }
    }

    /** Alice opens the participants link in MainActivity and the Film club tab, where Chloe took part; returns Chloe's row. */
    private fun chloeFromMain(): Pair<MainActivity, View> {
        // Signs in through the app's own start flow, so the AppRouter taken from
        // DependencyRegistry below, and the services MainActivity uses, belong to that session.
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().settingsRoutes().settingsAbout()).setup().get()
        // Waits for the fragment tagged "live-room-participants" to exist and to show both tabs,
        // so index 1 has a tab to select.
        val screen = awaitOnMain { (main.supportFragmentManager.findFragmentByTag("live-room-participants") as AudioRoomParticipantsFragment?)?.takeIf { it.getBinding().tabs.tabCount == 2 } }
        screen.getBinding().tabs.getTabAt(1)!!.select()
        return main to awaitOnMain {
            // Scans every ParticipantsListFragment present, not only the selected one, and only
            // the rows the RecyclerView currently holds as child views; the wait ends at the first
            // row whose title matches the expected name.
            screen.childFragmentManager.fragments.filterIsInstance<ParticipantsListFragment>().mapNotNull { it.view?.findViewById<ViewGroup>(R.id.participants_recyclerView) }
                .flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
                .firstOrNull { it.findViewById<TextView>(R.id.simpleMemberTitle)?.text?.toString() == "Chloe" }
        }
    }

    @Test
    fun aPastParticipantIsLikedOnTheServerAndMessaged() {
        val (main, row) = chloeFromMain()
        // In this container the child at index 1 opens the conversation and the child at index 0
        // sends the favorites interaction, as the two taps below check.
        val buttons = row.findViewById<ViewGroup>(R.id.simpleMemberInteractions)

        buttons.getChildAt(1).performClick()
        // The started link must equal the conversation route for member "1003" with origin
        // "LIVE_AUDIO" and third argument "1061".
        assertEquals(DependencyRegistry.get<AppRouter>().conversationRoutes().conversation("1003", "LIVE_AUDIO", "1061").data,
            shadowOf(main).nextStartedActivity.data)
        buttons.getChildAt(0).performClick()
        // Waits for a sent "favorites" interaction to member 1003 to show on the server.
        onServer("favorites", expected = true)
    }

    @Test
    fun aBlockedParticipantIsUnblockedFromTheList() {
        // Blocks member 1003 on the server before the screen opens, so the row is built with its
        // unblock button visible.
        ServiceBlockStore(services.get(InteractionExclusionsService::class.java), clock).block("1003")
        val (_, row) = chloeFromMain()
        val unblock = row.findViewById<View>(R.id.simpleMemberUnblockButton)
        assertEquals(View.VISIBLE, unblock.visibility)

        unblock.performClick()
        // Waits until no sent "blacklist" interaction to member 1003 remains on the server.
        onServer("blacklist", expected = false)
    }
}
