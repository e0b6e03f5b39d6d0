/*
 * Builds the visits and likes fragments by hand from DependencyRegistry, adds them to a bare host
 * activity and polls the main looper until their member lists show rows. Before any service is
 * built, setUp empties the registry's cached instances and merges ApiStandIn's internal
 * configuration into the remote config. Each test then signs in, opens a fragment and compares the
 * nicknames shown with the seed. The last test instead starts MainActivity and goes through its
 * likes tabs.
 */
package net.jalvivia.android.activities.list

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Clock
import com.google.android.material.tabs.TabLayout
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.R
import net.jalvivia.android.activities.list.favorites.sent.SentFavoritesFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.activities.list.favorites.FavoritesFragment
import net.jalvivia.android.activities.list.favorites.FavoritesViewModelFactory
import net.jalvivia.android.activities.list.favorites.received.ReceivedFavoritesFragment
import net.jalvivia.android.activities.list.favorites.received.FavoritesReceivedModule
import net.jalvivia.android.activities.list.favorites.received.repository.ReceivedEligibilityRepository
import net.jalvivia.android.activities.list.favorites.sent.FavoritesSentListComponent
import net.jalvivia.android.activities.list.visits.VisitsFragment
import net.jalvivia.android.activities.list.visits.VisitsViewModelFactory
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPolicyImpl
import net.jalvivia.android.activities.lists.boost.promotion.BoostPromotionPreferences
import net.jalvivia.android.activities.lists.boost.promotion.get.PromoBoostComponent
import net.jalvivia.android.activities.lists.boost.promotion.get.repository.PromoBoostRepository
import net.jalvivia.android.activities.lists.boost.promotion.put.ActivateBoostModule
import net.jalvivia.android.activities.lists.counter.CounterListFactory
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.common.eligibility.repository.CatalogEligibilityMapper
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.inbox.threads.presentation.MonthDateFormatter
import net.jalvivia.android.members.interactions.provideInteractionSingleFactory
import net.jalvivia.android.members.list.common.presenter.InteractionDateFormatter
import net.jalvivia.android.members.list.common.repository.MemberCounterRepository
import net.jalvivia.android.members.list.common.service.InteractionsPaginator
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The visits list and the received likes list, built as the app's registration builds them
 * (HomeViewModels.kt), show the members the stand-in holds for the signed-in member.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityListsJobTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * DependencyRegistry is an object, so every test uses this same registry, and setUp clears it.
     */
    private val registry = DependencyRegistry
    /**
     * Created in setUp, the host provides the resources and the fragment manager used by the
     * builders and by open.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        // Empties the registry's private instances map by reflection, so objects an earlier test
        // cached there are not handed back to this one.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // Map plus keeps the existing __internal__ values and lets ApiStandIn's values win on any
        // key that appears in both.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // setup takes the activity through create, start and resume, so fragments added later can
        // build their views straight away.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = standIn.close()

    private fun signIn(email: String, password: String) {
        // The !! fails the test if the login response has no body, and the access token is stored
        // before any fragment is opened.
        val tokens = services().get(AuthService::class.java).login(email, password, null).body!!
        registry.get<TokenStore>().setToken(tokens.accessToken)
    }

    private fun services() = registry.get<ServiceFactory>()
    private fun paginator(list: InteractionList, direction: Direction) =
        InteractionsPaginator(services().get(InteractionExclusionsService::class.java), list, direction)
    private fun accessModule() = ContactFilterAccessModule(registry.get(), services().get(EligibilityService::class.java), services().get(ContactFilterService::class.java))
    private fun counterList() = CounterListFactory(registry.get<CountersStore>(), services().get(ContactFilterService::class.java), registry.createAccountGatewayFromInjector(), host.resources)
    private fun promoBoost() = PromoBoostComponent(host.resources, services().get(BoostService::class.java), services().get(EligibilityService::class.java), services().get(MembersService::class.java))
    /**
     * The preferences named promo_boost_state_name are reached through the lambda rather than
     * opened here, and time comes from the registry's Clock.
     */
    private fun boostPolicy() = BoostPromotionPolicyImpl(BoostPromotionPreferences {
        registry.get<SharedPreferencesFactory>().getSharedPreferences("promo_boost_state_name")
    }, registry.get<Clock>())

    /** As registerHomeViewModels builds the visits screen. */
    private fun visits(): Fragment {
        val visitsPaginator = paginator(InteractionList.VISITS, Direction.RECEIVED)
        return VisitsFragment(registry.get(), registry.get<CountersStore>(), registry.get<CountersStore>(), registry.get(), registry.get(), services(),
            registry.get(), registry.get(), registry.get(), registry.get(), registry.get(), registry.get(), visitsPaginator, boostPolicy(),
            registry.provideInteractionSingleFactory()) {
            // The trailing lambda builds the view-model factory only when VisitsFragment calls it,
            // each time with new access, counter, promotion and boost modules.
            VisitsViewModelFactory(registry.get(), accessModule(), counterList(), promoBoost(), ActivateBoostModule(services().get(BoostService::class.java)))
        }
    }

    /** As registerHomeViewModels builds the likes screen. */
    private fun favorites(direction: Direction): Fragment {
        // Both paginators are made once and passed to FavoritesFragment (received first, then
        // sent) and to the matching list module, so the fragment and its view models share them.
        val sent = paginator(InteractionList.FAVORITES, Direction.SENT)
        val received = paginator(InteractionList.FAVORITES, Direction.RECEIVED)
        // One favorites counter and one date formatter serve both the sent and the received
        // module.
        val counter = MemberCounterRepository(registry.get<CountersStore>(), CounterType.FAVORITES)
        val formatter = InteractionDateFormatter(MonthDateFormatter(registry.get<Clock>(), host.resources))
        // These local functions, unlike the shared values above, give each module its own
        // repository on every call.
        fun promoRepository() = PromoBoostRepository(services().get(BoostService::class.java), services().get(EligibilityService::class.java), services().get(MembersService::class.java))
        fun eligibility() = ReceivedEligibilityRepository(services().get(EligibilityService::class.java), CatalogEligibilityMapper())
        // apply sets the fragment's arguments from the direction before the fragment is returned
        // and added.
        return FavoritesFragment(registry.get(), registry.get<CountersStore>(), registry.get(), boostPolicy(), registry.get(), registry.get(), registry.get(),
            registry.get(), registry.provideInteractionSingleFactory(), received, sent) {
            FavoritesViewModelFactory(
                FavoritesSentListComponent(sent, registry.get(), registry.get(), host.resources, formatter, counter, promoRepository(), eligibility(),
                    registry.createAccountGatewayFromInjector(), registry.get()),
                FavoritesReceivedModule(received, registry.get(), registry.get(), host.resources, formatter, counter, promoRepository(), eligibility(),
                    registry.createAccountGatewayFromInjector(), registry.get()),
                accessModule(), promoBoost(), ActivateBoostModule(services().get(BoostService::class.java)), counterList(), registry.get(), registry.get(), host.resources)
        }.apply { arguments = FavoritesFragment.createArguments(direction) }
    }

    /**
     * Idles the main looper and checks what() up to 800 times with 25 ms sleeps, about 20 s in
     * all. On a timeout it returns null, so the assertEquals that follows fails on null instead of
     * this method throwing.
     */
    private fun <T> await(what: () -> T?): T? {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun open(fragment: Fragment): Fragment {
        // commitNow adds the fragment into the content view synchronously, before open returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The nicknames of the shown member list (the first laid-out list under the fragment), once it shows some. */
    private fun listed(fragment: Fragment, listId: Int): List<String>? {
        // Returns null while the fragment has no view or the list is not there yet, so await keeps
        // polling.
        val recycler = fragment.view?.findViewById<android.view.View>(listId)?.findViewById<RecyclerView>(R.id.memberListRecycler) ?: return null
        // Only laid-out rows have a view holder, and the rest are skipped; each title is cut at
        // its first comma, so "Name, 30" gives "Name".
        val rows = (0 until (recycler.adapter?.itemCount ?: 0)).mapNotNull {
            recycler.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.simpleMemberTitle)?.text?.toString()?.substringBefore(',')
        }
        // An empty list also gives null, so a list that never shows rows times out in await rather
        // than matching, which is why the empty-state test reads the flipper instead.
        return rows.takeIf { it.isNotEmpty() }
    }

    @Test
    fun visitsListTheMembersWhoVisited() {
        // Chloe visited Alice in the seed.
        signIn("alice@example.test", "alice-secret")
        val fragment = open(visits())
        // The list must be exactly this one nickname, and a timeout gives null and fails here.
        assertEquals(listOf("Chloe"), await { listed(fragment, R.id.visits_members_list) })
    }

    @Test
    fun receivedLikesListTheMembersWhoLiked() {
        // Bruno liked Alice in the seed.
        signIn("alice@example.test", "alice-secret")
        val received = open(favorites(Direction.RECEIVED))
        assertEquals(listOf("Bruno"), await { listed(received, R.id.favorites_members_list) })
    }

    @Test
    fun receivedLikesOfAMemberNobodyLikedShowTheEmptyState() {
        // Nobody liked Chloe in the seed: her received likes are one empty, last page.
        signIn("chloe@example.test", "chloe-secret")
        val likes = open(favorites(Direction.RECEIVED))
        // Waits for the ReceivedFavoritesFragment child to have a view (the !! fails if it never
        // does); below, takeIf turns child 0 into null, so the flipper is awaited past loading and
        // must then show the empty child.
        val received = await { likes.childFragmentManager.fragments.filterIsInstance<ReceivedFavoritesFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        // Flipper children: 0 loading, 1 empty, 2 error.
        assertEquals(1, await { received.getBinding().flipper.displayedChild.takeIf { it != 0 } })
    }

    @Test
    fun theLikesLinkOpensInMainActivityWithTheReceivedAndSentTabs() {
        // Alice liked Bruno in the seed.
        signIn("alice@example.test", "alice-secret")
        // Set to true before MainActivity starts, as signInFromStart also does after signing in.
        registry.get<ObservableFlag>().value = true
        // MainActivity is started with the intent that AppRouter builds from
        // searchRoutes().searchFilters().
        val main = Robolectric.buildActivity(MainActivity::class.java, registry.get<AppRouter>().searchRoutes().searchFilters()).setup().get()
        // The likes screen is found by its tag "favorite_received" once its view exists.
        val likes = await { main.supportFragmentManager.findFragmentByTag("favorite_received")?.takeIf { it.view != null } }!!
        // The received tab first: Bruno liked Alice in the seed.
        val received = await { likes.childFragmentManager.fragments.firstOrNull { it.view?.findViewById<android.view.View>(R.id.favorites_members_list) != null } }!!
        assertEquals(listOf("Bruno"), await { listed(received, R.id.favorites_members_list) })
        // Selecting the tab at index 1, the second, brings up the sent list, and a
        // SentFavoritesFragment with a view is awaited next.
        likes.requireView().findViewById<TabLayout>(R.id.favorites_tabs).getTabAt(1)!!.select()
        val sent = await { likes.childFragmentManager.fragments.filterIsInstance<SentFavoritesFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        // The sent tab must list the same single member as the received tab.
        assertEquals(listOf("Bruno"), await { listed(sent, R.id.favorites_members_list) })
    }
}
