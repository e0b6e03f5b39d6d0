package net.jalvivia.android.activities.lists

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Clock
import net.jalvivia.android.R
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredFragment
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredModule
import net.jalvivia.android.activities.lists.favorites.filtered.FavoritesFilteredViewModelFactory
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredDependencies
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredFragment
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredViewModelFactory
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.ContactFilterService
import net.jalvivia.android.api.xl.services.EligibilityService
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.counters.store.CountersStore
import net.jalvivia.android.inbox.threads.presentation.MonthDateFormatter
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.interactions.provideInteractionSingleFactory
import net.jalvivia.android.members.list.common.presenter.InteractionDateFormatter
import net.jalvivia.android.members.list.common.service.InteractionsPaginator
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.members.unblock.UnblockGateway
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The filtered visits and filtered likes, as the app's registration builds them (HomeViewModels.kt), against the
 * stand-in: with a contact filter on they list the members the stand-in files under the filtered list; with none on,
 * the empty state shows.
 */
@RunWith(RobolectricTestRunner::class)
class FilteredListsJobTest {

    private val standIn = ApiStandIn.start(0)
    private val registry = DependencyRegistry
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        // Reflection clears the registry's private instances map, so objects cached by an earlier
        // test are not reused by this one.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = standIn.close()

    private fun signIn(email: String, password: String, filterOn: Boolean) {
        val services = registry.get<ServiceFactory>()
        // The login body is forced with !!, so a refused sign-in fails the test here.
        val tokens = services.get(AuthService::class.java).login(email, password, null).body!!
        registry.get<TokenStore>().setToken(tokens.accessToken)
        // The filter's enabled flag and its age criterion both follow filterOn. With false, the
        // filter is sent disabled and with age set to false.
        services.get(ContactFilterService::class.java)
            .updateContactFilters(JsonContactFilters(JsonContactFilter(filterOn, mapOf("age" to filterOn))))
    }

    private fun services() = registry.get<ServiceFactory>()

    /**
     * Built anew on each call, taking its services from the factory at that moment.
     */
    private fun accessModule() = ContactFilterAccessModule(registry.get(), services().get(EligibilityService::class.java), services().get(ContactFilterService::class.java))

    private fun formatter() = InteractionDateFormatter(MonthDateFormatter(registry.get<Clock>(), host.resources))

    /** As registerHomeViewModels builds the filtered visits screen. */
    private fun filteredVisits(): Fragment {
        // The same paginator instance goes to both the dependencies and the fragment, so both page
        // through the VISITS_FILTERED received list.
        val paginator = InteractionsPaginator(services().get(InteractionExclusionsService::class.java), InteractionList.VISITS_FILTERED, Direction.RECEIVED)
        val module = VisitsFilteredDependencies(registry.createAccountGatewayFromInjector(), paginator, registry.get<InteractionsStore>(), registry.get<BlockStore>(),
            host.resources, services().get(ContactFilterService::class.java), formatter())
        return VisitsFilteredFragment(registry.get(), registry.get(), paginator, registry.get<BlockStore>(), UnblockGateway(registry.get(), registry.get<BlockStore>()).interactor,
            registry.provideInteractionSingleFactory(), registry.get<CountersStore>()) { VisitsFilteredViewModelFactory(registry.get(), accessModule(), module) }
    }

    /** As registerHomeViewModels builds the filtered likes screen. */
    private fun filteredFavorites(): Fragment {
        // Mirrors filteredVisits but uses FAVORITES_FILTERED and the favorites module and factory.
        val paginator = InteractionsPaginator(services().get(InteractionExclusionsService::class.java), InteractionList.FAVORITES_FILTERED, Direction.RECEIVED)
        val module = FavoritesFilteredModule(registry.createAccountGatewayFromInjector(), paginator, registry.get<InteractionsStore>(), registry.get<BlockStore>(),
            host.resources, services().get(ContactFilterService::class.java), formatter())
        return FavoritesFilteredFragment(registry.get(), registry.get(), paginator, registry.get<BlockStore>(), UnblockGateway(registry.get(), registry.get<BlockStore>()).interactor,
            registry.provideInteractionSingleFactory(), registry.get<CountersStore>()) { FavoritesFilteredViewModelFactory(registry.get(), accessModule(), module) }
    }

    /**
     * Polls up to 800 times, idling the main looper before each check and sleeping 25 ms after a
     * miss. That gives about 20 s of sleep in all, after which it returns null instead of failing.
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
        // commitNow attaches the fragment synchronously, so its view exists when this returns. A
        // second call adds another fragment to the same container.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** The nicknames the list shows, once it shows any. */
    private fun listed(fragment: Fragment): List<String>? {
        // Returns null until the recycler exists and has items, and also while any position lacks
        // a bound view holder, so a partly laid-out list counts as not ready.
        val recycler = fragment.view?.findViewById<RecyclerView>(R.id.memberListRecycler) ?: return null
        val count = recycler.adapter?.itemCount ?: 0
        if (count == 0) return null
        // substringBefore(',') keeps the text before the first comma, so a title such as "Name,
        // details" yields "Name". A row with no title view is dropped, and takeIf then rejects the
        // whole list.
        return (0 until count).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.simpleMemberTitle)?.text?.toString()?.substringBefore(',') }
            .takeIf { it.size == count }
    }

    @Test
    fun filteredVisitsListTheVisitorsTheStandInFiles() {
        // Bruno visited Chloe in the seed, and he fits Chloe's search.
        signIn("chloe@example.test", "chloe-secret", filterOn = true)
        val fragment = open(filteredVisits())
        // A timeout yields null, so a list that never fills fails this equality instead of
        // throwing.
        assertEquals(listOf("Bruno"), await { listed(fragment) })
        // The filtered-visits flipper must be showing its child at index 3 once the row is listed.
        assertEquals(3, fragment.view!!.findViewById<android.widget.ViewFlipper>(R.id.visits_filtered_flipper).displayedChild)
    }

    @Test
    fun filteredLikesListTheMembersWhoLikedAndNoFilterShowsTheEmptyState() {
        // Alice and Chloe liked Bruno in the seed.
        signIn("bruno@example.test", "bruno-secret", filterOn = true)
        val fragment = open(filteredFavorites())
        assertEquals(listOf("Chloe", "Alice").sorted(), await { listed(fragment) }!!.sorted())

        // Signing in again replaces the token and switches the filter off. A fresh fragment is
        // then opened, because the first one still holds its loaded list.
        signIn("bruno@example.test", "bruno-secret", filterOn = false)
        val empty = open(filteredFavorites())
        val flipper = empty.view!!.findViewById<android.widget.ViewFlipper>(R.id.favorites_filtered_flipper)
        // assertNotNull turns a timeout's null into a failure. The wait passes once the favorites
        // flipper shows child index 1.
        assertNotNull(await { flipper.takeIf { it.displayedChild == 1 } })
    }
}
