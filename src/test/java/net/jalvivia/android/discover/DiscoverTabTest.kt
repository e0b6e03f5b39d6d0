package net.jalvivia.android.discover

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import net.jalvivia.android.account.account.AccountGatewayImpl
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.LiveRoomsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.PromotionService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.app.onboarding.OnboardingPreferences
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.discover.feeds.FeedsContainerFragment
import net.jalvivia.android.discover.shuffle.ShuffleFragment
import net.jalvivia.android.assertApart
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.hub.SearchHubFragment
import net.jalvivia.android.labelled
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.tap
import net.jalvivia.android.event.bus.EventBusImpl
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.interactions.BusNotifyingInteractionsStore
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.android.membersstore.CachedMembersStore
import net.jalvivia.android.preferences.SharedPreferencesFactoryImpl
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Discover tab as its route builds it: the feeds of Alice (the stand-in's seed) and the taps
 * on their member strips.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    /**
     * The fragment and the onboarding view model factory share this config, so both read the same
     * flags.
     */
    private val remoteConfig = InMemoryRemoteConfig()
    private val clock = Clock.systemUTC()
    /**
     * Every tracking call does nothing and returns Unit.
     */
    private val tracker = object : AppTracker {
        override fun trackScreen(screen: String?) = Unit
        override fun trackPage(virtualPageName: String) = Unit
        override fun trackEvent(category: String?, action: String?, label: String?) = Unit
        override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
        override fun trackDimensions(map: Map<String, String>) = Unit
    }
    private val brand = object : BrandResources {
        override val name = "Jalvivia"
        override val groupName = "Jalvivia"
        override val minAge = 18
        override val maxAge = 99
        override val minReferentialId = 0
        override val maxReferentialId = 0
    }

    @After
    fun tearDown() = standIn.close()

    private fun show(): Pair<FragmentActivity, FeedsContainerFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val interactions = services.get(InteractionExclusionsService::class.java)
        val store = CachedMembersStore(
            services.get(MembersService::class.java),
            BusNotifyingInteractionsStore(InMemoryInteractionsStore(interactions), EventBusImpl()),
            ServiceBlockStore(interactions, clock), clock, 20, 10
        )
        // Onboarding state lives in the activity's private onboarding_state preferences. The
        // fragment and the view model factory get the same instance, so they see one state.
        val onboarding = OnboardingPreferences { activity.getSharedPreferences("onboarding_state", Context.MODE_PRIVATE) }
        val fragment = DiscoverFragment(
            AccountGatewayImpl(services.get(AccountService::class.java)), brand, InlineExecutors,
            SharedPreferencesFactoryImpl(activity), tracker, RoutingFeatureFactory().createRouting(activity),
            remoteConfig, store, services.get(PromotionService::class.java), clock,
            services.get(LiveRoomsService::class.java), services.get(MembersService::class.java),
            services.get(SavedSearchService::class.java), services.get(RightsService::class.java), onboarding
        ) { OnboardingViewModelFactory(remoteConfig, InlineExecutors, onboarding) }
        // commitNow attaches the fragment synchronously. As primary navigation fragment it
        // receives back presses for its child fragments. Idling then lets the feeds container come
        // up.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .setPrimaryNavigationFragment(fragment)
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if discoverContainer holds anything other than the feeds container.
        return activity to fragment.childFragmentManager.findFragmentById(R.id.discoverContainer) as FeedsContainerFragment
    }

    /**
     * requireView throws if the fragment has no view yet.
     */
    private fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theFeedsTabShowsTheFeedsInTheirOrderWithTheMembersOfEachStrip() {
        val (_, feeds) = show()

        // Child fragments come back in the order they were added, so the expected tag list fixes
        // both which strips exist and their order.
        val tags = feeds.childFragmentManager.fragments.map { it.tag }
        assertEquals(listOf("PROMOTION_MEDIUM", "SHUFFLE", "ONLINE", "PROMOTION_SMALL", "LIVE_VIDEO_ROOM", "LIVE_ROOM",
            "BEHAVIOR", "EVENT", "REVERSE_SEARCH", "THEYFAVME"), tags)
        val behaviour = feeds.childFragmentManager.findFragmentByTag("BEHAVIOR")!!
        // The lambda returns null until the strip's name view exists, because strips fill in after
        // loading.
        awaitOnMain { behaviour.view?.findViewById<TextView>(R.id.discover_list_nameText) }
        assertEquals("Like you", behaviour.text(R.id.discover_emptySubtitle))
        assertEquals("Bruno", behaviour.text(R.id.discover_list_nameText))
        assertEquals("35, Paris", behaviour.text(R.id.discover_list_ageText))
    }

    @Test
    fun aTapOnAMemberOfAStripOpensTheProfileSwipeOfItsCategory() {
        val (activity, feeds) = show()

        val behaviour = feeds.childFragmentManager.findFragmentByTag("BEHAVIOR")!!
        // Once the name view exists, the click is sent to its parent view.
        awaitOnMain { behaviour.view?.findViewById<TextView>(R.id.discover_list_nameText) }
        (behaviour.requireView().findViewById<View>(R.id.discover_list_nameText).parent as View).performClick()

        // The deep link names the strip category in its path and gives the tapped member's id as
        // aboId, here 1002.
        assertEquals("jalvivia://jalvivia.net/profile-swipe/behaviour?aboId=1002", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theShuffleCardShowsAMemberAndOpensTheShuffleSwipe() {
        val (activity, feeds) = show()

        val shuffle = feeds.childFragmentManager.findFragmentByTag("SHUFFLE")!!
        assertEquals("Bruno", shuffle.text(R.id.discover_avatarTextOne))
        // The second card opens the shuffle swipe for member 1002.
        shuffle.requireView().findViewById<View>(R.id.discover_cardTwo).performClick()

        assertEquals("jalvivia://jalvivia.net/profile-swipe/shuffle?aboId=1002", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theyFavedMeIsMaskedWithoutTheRightAndItsHeaderOpensThePass() {
        val (activity, feeds) = show()

        val theyFavedMe = feeds.childFragmentManager.findFragmentByTag("THEYFAVME")!!
        // Without the right, the list flipper shows its child at index 3.
        assertEquals(3, theyFavedMe.requireView().findViewById<ViewFlipper>(R.id.discover_listFlipper).displayedChild)
        assertEquals("Members added you to their favourites", theyFavedMe.text(R.id.discover_headerTextOne))
        // Alice, a woman, looks for men.
        assertEquals("Men who liked you", awaitOnMain { theyFavedMe.text(R.id.discover_listTitle).ifEmpty { null } })
        theyFavedMe.requireView().findViewById<View>(R.id.discover_headerSection).performClick()

        // The expected intent is rebuilt through the same routing and compared with filterEquals,
        // which ignores extras.
        val pass = RoutingFeatureFactory().createRouting(activity).productRoutes().productPage("PASS", "1065")
        assertTrue(pass.filterEquals(shadowOf(activity).nextStartedActivity))
    }

    @Test
    fun aRefreshReloadsEveryStrip() {
        val (_, feeds) = show()
        standIn.close()

        feeds.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()

        val behaviour = feeds.childFragmentManager.findFragmentByTag("BEHAVIOR")!!
        assertTrue(behaviour.requireView().findViewById<View>(R.id.discover_emptyErrorView).isShown)
    }

    /** Alice (seeking men) opens the app's home link in MainActivity, with the gentleman badges on. */
    private fun openFromMain(): Pair<MainActivity, DiscoverFragment> {
        // The feature-flip map passed at sign-in turns gentleman_badge on.
        signInFromStart(standIn, "alice@example.test", "alice-secret", mapOf("feature-flip" to mapOf("gentleman_badge" to true)))
        // Starting with the registry router's home landing intent builds Discover through the
        // app's own wiring; the fragment is then found by its discover tag.
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().homeLanding()).setup().get()
        return main to awaitOnMain { main.supportFragmentManager.findFragmentByTag("discover") as DiscoverFragment? }
    }

    @Test
    fun theSecondTabSwitchesToTheSearchHub() {
        val (_, discover) = openFromMain()
        // Selecting tab index 1 should swap the feeds container in discoverContainer for the
        // search hub. The wait ends once the cast succeeds.
        discover.getBinding().tabs.getTabAt(1)!!.select()

        awaitOnMain { discover.childFragmentManager.findFragmentById(R.id.discoverContainer) as? SearchHubFragment }
    }

    @Test
    fun theGentlemanStripShowsTheBadgedMembersAndOpensTheirSwipe() {
        val (main, discover) = openFromMain()
        // Waits for several stages in one lambda: the feeds container, the GENTLEMAN strip, its
        // main profile view and finally that view's click listener, because a click on a view
        // without a listener would do nothing.
        val strip = awaitOnMain {
            (discover.childFragmentManager.findFragmentById(R.id.discoverContainer) as? FeedsContainerFragment)
                ?.childFragmentManager?.findFragmentByTag("GENTLEMAN")?.view?.findViewById<View>(R.id.discover_list_mainProfile)?.takeIf { it.hasOnClickListeners() }
        }
        strip.performClick()
        assertEquals("jalvivia://jalvivia.net/profile-swipe/gentleman?aboId=1002", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun theOnlineStripShowsAliceOnScreenAndATapOnHerTileOpensHerSwipe() {
        // Here the other seeded member signs in, so the online strip shows member 1001.
        signInFromStart(standIn, "bruno@example.test", "bruno-secret")
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().homeLanding()).setup().get()
        val online = awaitOnMain {
            (main.supportFragmentManager.findFragmentByTag("discover")?.childFragmentManager?.findFragmentById(R.id.discoverContainer) as? FeedsContainerFragment)
                ?.childFragmentManager?.findFragmentByTag("ONLINE")?.view?.takeIf { it.findViewById<View>(R.id.discover_list_mainProfile).hasOnClickListeners() }
        }
        // The photo is awaited until a BitmapDrawable has been set on it.
        val photo = awaitOnMain { online.findViewById<ImageView>(R.id.discover_list_profilePicture).takeIf { it.drawable is BitmapDrawable } }
        // The view is given a phone size before the photo, name and age line are checked to be
        // apart on screen.
        atPhoneSize(online)
        assertApart(photo, labelled(online, "Alice"), labelled(online, "31, Lyon"))
        tap(online.findViewById(R.id.discover_list_mainProfile))
        assertEquals("jalvivia://jalvivia.net/profile-swipe/online?aboId=1001", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun onceTheShuffleMemberIsPassedTheShuffleCardCountsDownToTheNextRenewal() {
        // The stand-in's daily quota is one member: Bruno (1002), on the shuffle card.
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The controller is kept rather than the activity so the test can later drive it through
        // its lifecycle.
        val home = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().homeRoutes().homeLanding()).setup()
        // Looks the shuffle fragment up anew on each call and returns null at any missing level,
        // so each poll sees the current fragments.
        fun shuffle() = (home.get().supportFragmentManager.findFragmentByTag("discover")?.childFragmentManager
            ?.findFragmentById(R.id.discoverContainer) as? FeedsContainerFragment)?.childFragmentManager?.findFragmentByTag("SHUFFLE") as? ShuffleFragment
        awaitOnMain { shuffle()?.view?.findViewById<View>(R.id.discover_cardTwo)?.takeIf { it.hasOnClickListeners() } }.performClick()

        // The card's link opens Bruno's shuffle swipe, where he is passed.
        val swipe = Robolectric.buildActivity(MainActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        awaitOnMain { swipe.findViewById<View>(R.id.member_first_fab)?.takeIf { it.isShown } }.performClick()
        // The pass is confirmed by waiting until the interactions store holds an interaction
        // linked to member 1002.
        awaitOnMain { DependencyRegistry.get<InteractionsStore>().getSnapshot().interactions.firstOrNull { it.links?.aboId == "1002" } }

        // Back on the Discover tab, the card shows the countdown.
        home.pause().stop().restart().start().resume()
        awaitOnMain {
            // The wait ends only when the flipper shows child 3 and the title starts with the
            // countdown text.
            shuffle()?.getBinding()?.takeIf { it.flipper.displayedChild == 3 && it.topSection.titleText.text.startsWith("Your next profile in ") }
        }
    }

    @Test
    fun withTheLiveTouchPointOnTheSearchLinkOpensDiscover() {
        // The flag as the splash stores the server's flags: as text.
        signInFromStart(standIn, "alice@example.test", "alice-secret", mapOf("feature-flip" to mapOf("live_touch_point" to true)))
        // Starting from the registration start route with live_touch_point on, the fragment tagged
        // search is expected to be a DiscoverFragment.
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().registrationRoutes().registrationStart()).setup().get()
        awaitOnMain { main.supportFragmentManager.findFragmentByTag("search") as? DiscoverFragment }
    }
}
