package net.jalvivia.android.search.hub

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.account.createAccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.app.feature.RoutingFeatureFactory
import net.jalvivia.android.members.InlineExecutors
import net.jalvivia.android.members.standInServices
import net.jalvivia.android.search.hub.presentation.CreateSavedSearchItem
import net.jalvivia.android.search.hub.presentation.HubItem
import net.jalvivia.android.search.hub.presentation.SavedSearchViewData
import net.jalvivia.android.search.hub.view.SavedSearchAdapter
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
class SearchHubContainerFragmentTest {

    private val standIn = ApiStandIn.start(0)
    private val services = standInServices(standIn)
    /**
     * Every tracking call returns Unit and records nothing.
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
     * Reads what the adapter currently holds, which changes only once its diff has been applied.
     */
    private fun items(list: RecyclerView): List<HubItem> = (list.adapter as SavedSearchAdapter).currentList

    @Test
    fun savedSearchesAreListedOpenedAndDeleted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = SearchHubContainerFragment(
            services.createAccountGateway(), InlineExecutors, tracker,
            RoutingFeatureFactory().createRouting(RuntimeEnvironment.getApplication()), InMemoryRemoteConfig(),
            services.get(MembersService::class.java), services.get(SavedSearchService::class.java),
            services.get(RightsService::class.java)
        )
        // commitNow attaches the container synchronously. Idling the looper then runs the work it
        // posted, so the child hub exists and has loaded.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val hub = container.childFragmentManager.findFragmentById(HubViewIds.hubIdFragmentContainer) as SearchHubFragment
        val list = hub.requireView() as RecyclerView

        // Only saved-search rows are compared, because the list also holds other item types, such
        // as the trailing create item.
        val searches = items(list).filterIsInstance<SavedSearchViewData>()
        assertEquals(listOf("Men in their thirties", "Around Lyon"), searches.map { it.name })
        assertEquals(mapOf("gender" to "M", "age_min" to "30", "age_max" to "39"), searches[0].params)
        assertTrue(items(list).last() is CreateSavedSearchItem)

        hub.onSavedSearchClick(searches[0])
        val opened = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("/search/advanced/results", opened.path)
        // Opening a saved search starts a results link that carries its id, not its params.
        assertEquals("9001", opened.getQueryParameter("id"))

        hub.onDeleteSavedSearch(searches[0])
        // The list is diffed in the background before it shows the new items.
        val deadline = System.currentTimeMillis() + 20_000
        while (items(list).filterIsInstance<SavedSearchViewData>().size > 1 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Around Lyon"), items(list).filterIsInstance<SavedSearchViewData>().map { it.name })
        assertEquals(1, services.get(SavedSearchService::class.java).getSavedSearches().body!!.searches.size)
    }
}
