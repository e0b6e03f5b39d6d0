package net.jalvivia.android.search.list

import android.os.Looper
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import java.time.Clock
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.design.CenteredToolbar
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.categories.PagedMemberCategory
import net.jalvivia.android.members.interactions.ExecutorInteractionSingleFactory
import net.jalvivia.android.members.interactions.InMemoryInteractionsStore
import net.jalvivia.android.members.list.ui.MembersListLayout
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.search.save.SaveSearchDialogFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchResultFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every tracking call is ignored.
     */
    private val tracker = object : AppTracker {
        override fun trackScreen(screen: String?) = Unit
        override fun trackPage(virtualPageName: String) = Unit
        override fun trackEvent(category: String?, action: String?, label: String?) = Unit
        override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
        override fun trackDimensions(map: Map<String, String>) = Unit
    }
    /**
     * The brand allows ages 18 to 99 and sets both referential id bounds to 0.
     */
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

    @Test
    fun searchResultsAreShownAndTheSearchSaved() {
        // All four entries are registered before any of the objects below is created.
        DependencyRegistry.registerInstance(ServiceFactory::class.java, services)
        DependencyRegistry.registerInstance(ExecutorFactory::class.java, InlineExecutors)
        DependencyRegistry.registerInstance(AppTracker::class.java, tracker)
        DependencyRegistry.registerInstance(BrandResources::class.java, brand)
        val membersService = services.get(MembersService::class.java)
        // One PagedMemberCategory is passed twice to the fragment and once to the view-model
        // factory, so all three uses share its state.
        val pages = PagedMemberCategory(membersService, "search")
        // The same interactions store backs the single factory, the fragment and the view-model
        // factory.
        val interactions = InMemoryInteractionsStore(services.get(InteractionExclusionsService::class.java))
        val remoteConfig = InMemoryRemoteConfig()
        val fragment = SearchResultFragment(
            RoutingFeatureFactory().createRouting(app),
            ExecutorInteractionSingleFactory(InlineExecutors, Clock.systemUTC(), interactions),
            pages, pages, interactions, tracker, remoteConfig
        ) { SearchResultViewModelFactory(app.resources, remoteConfig, brand, pages, interactions, InlineExecutors) }
        // Arguments are set before the fragment is added, so they are present when it creates its
        // view.
        fragment.arguments = SearchResultFragment.newArguments(RegularSearch(mapOf("from_age" to "25", "to_age" to "40"), false))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        // Flipper child 3 is the one expected once results have loaded.
        assertEquals(3, view.findViewById<ViewFlipper>(R.id.list_flipper).displayedChild)
        assertTrue(view.findViewById<MembersListLayout>(R.id.list_members).adapter!!.itemCount > 0)
        val toolbar = view.findViewById<CenteredToolbar>(R.id.list_toolbar)
        // The title is expected to be built from from_age and to_age.
        assertEquals("25 - 40 years", toolbar.title)

        // performIdentifierAction runs the menu item as a tap would. It is expected to show the
        // dialog tagged "SaveSearchFragment".
        toolbar.menu.performIdentifierAction(R.id.saveSearchItem, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SaveSearchFragment") as SaveSearchDialogFragment
        dialog.requireView().findViewById<android.widget.EditText>(R.id.save_search_name).setText("Twenties and thirties")
        dialog.requireView().findViewById<android.widget.Button>(R.id.save_search_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After saving, the title switches from the age range to the chosen name.
        assertEquals("Twenties and thirties", toolbar.title)
    }
}
