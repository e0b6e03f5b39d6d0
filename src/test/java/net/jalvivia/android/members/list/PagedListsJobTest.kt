/*
 * Drives MainActivity end to end with Robolectric against an ApiStandIn seeded with extra data.
 * The tests open the saved-search hub through a deep link, follow a saved search to its results,
 * and expand the hub with its more button. They also delete a saved search through its row menu
 * and confirmation dialog, and scroll the visits list. Each flow signs in with signInFromStart
 * first and uses awaitOnMain to wait for the lists, which fill asynchronously. Scrolling past row
 * 19 of a 20-row page is what makes a list fetch its next page.
 */
package net.jalvivia.android.members.list

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.list.ui.MembersListLayout
import net.jalvivia.android.search.hub.HubViewIds
import net.jalvivia.android.search.hub.SearchHubContainerFragment
import net.jalvivia.android.search.hub.databinding.HubButtonsBinding
import net.jalvivia.android.search.hub.presentation.MoreItem
import net.jalvivia.android.search.hub.presentation.SavedSearchViewData
import net.jalvivia.android.search.hub.view.SavedSearchAdapter
import net.jalvivia.android.search.list.SearchResultFragment
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** The member lists the app pages (20 a page) load their next page on scroll: a saved search's results, the visits, the hub's saved searches; a saved search is deleted from the hub. */
@RunWith(RobolectricTestRunner::class)
class PagedListsJobTest {

    /** The seed with four more saved searches of Alice's, and 24 more men of Alice's age range (Bruno's copies) who visited her: two pages of 20 each way. */
    private val standIn = run {
        // Read relative to the test's working directory; the JSON is edited in memory and never
        // written back to this file.
        val seed = JSONObject(File("stubs/api/seed.json").readText())
        val members = seed.getJSONArray("members")
        // The second member entry is the template for the copies.
        val bruno = members.getJSONObject(1)
        repeat(24) {
            // Each copy is a deep copy made through toString, with aboid 2000 to 2023, nickname
            // Man0 to Man23 and no pictures; for example, it = 3 gives aboid 2003 and Man3.
            members.put(JSONObject(bruno.toString()).put("aboid", "${2000 + it}").put("nickname", "Man$it").put("pictures", JSONArray()))
            // One visit from each copy to member 1001, with ids 7000 to 7023 and the minute field
            // set from the index by %02d, so each visit time differs; for example, it = 7 gives
            // minute 07.
            seed.getJSONArray("interactions").put(JSONObject().put("id", "${7000 + it}").put("type", "visits").put("from", "${2000 + it}").put("to", "1001")
                .put("date", "2024-05-02T10:%02d:00+0000".format(it)))
        }
        // Four more saved searches of Alice's: the hub shows four, then the rest on its more button.
        (1..4).forEach { seed.getJSONArray("saved_searches").put(JSONObject().put("id", 9100 + it).put("owner", "1001").put("name", "Search $it").put("optin", 0).put("new_profile_counter", 0).put("criteria", "gender=M")) }
        // The edited seed goes to a temporary file that is deleted when the JVM exits.
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        // The property is set only around start(0) and cleared right after, so an ApiStandIn
        // started later in the same JVM does not pick up this seed.
        System.setProperty("stubs.api.seed", file.path)
        ApiStandIn.start(0).also { System.clearProperty("stubs.api.seed") }
    }

    @After
    fun tearDown() = standIn.close()

    /** The saved searches' link opened in MainActivity, until the hub lists Alice's saved searches. */
    private fun openHub(): Pair<ActivityController<MainActivity>, RecyclerView> {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // setPackage keeps the view intent inside the app's own package.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/search/saved")).setPackage("net.jalvivia.android")
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        // Waits until the hub's child fragment shows a RecyclerView whose adapter holds at least
        // one saved-search row, not only other item types.
        return controller to awaitOnMain {
            ((controller.get().supportFragmentManager.findFragmentByTag("search") as SearchHubContainerFragment?)
                ?.childFragmentManager?.findFragmentById(HubViewIds.hubIdFragmentContainer)?.view as? RecyclerView)
                ?.takeIf { list -> (list.adapter as SavedSearchAdapter).currentList.any { it is SavedSearchViewData } }
        }
    }

    /** The row of saved search [id] ("Men in their thirties" is 9001), laid out. */
    private fun RecyclerView.rowOf(id: Int): View {
        val position = (adapter as SavedSearchAdapter).currentList.indexOfFirst { it is SavedSearchViewData && it.savedSearchId == id }
        // A RecyclerView binds holders only for positions on screen, so it scrolls first and then
        // waits until the holder for that position exists.
        scrollToPosition(position)
        return awaitOnMain { findViewHolderForAdapterPosition(position) }!!.itemView
    }

    @Test
    fun aSavedSearchsResultsLoadTheirNextPageOnScroll() {
        val (controller, hub) = openHub()
        val main = controller.get()
        hub.rowOf(9001).performClick()
        // Reads started intents in order until one has the results path; if the queue runs out
        // first, first() throws NoSuchElementException.
        val results = generateSequence { shadowOf(main).nextStartedActivity }.first { it.data?.path == "/search/advanced/results" }
        // The results intent is delivered back to the same MainActivity as a new intent.
        controller.newIntent(results)

        // Waits for the first page, which is exactly 20 rows.
        val list = awaitOnMain {
            (main.supportFragmentManager.findFragmentByTag("search/advanced/results") as SearchResultFragment?)?.view
                ?.findViewById<MembersListLayout>(R.id.list_members)?.takeIf { it.adapter?.itemCount == 20 }
        }
        val recycler = list.findViewById<RecyclerView>(R.id.memberListRecycler)
        // Scrolling to the page's last row and then one pixel further sets off the next-page load.
        recycler.scrollToPosition(19)
        recycler.scrollBy(0, 1)
        // Bruno, David and the 24 copies match Alice's search.
        awaitOnMain { list.adapter?.itemCount?.takeIf { it == 26 } }
        // 26 rows means the second page added the remaining 6 after the first 20.
        assertEquals(26, list.adapter!!.itemCount)
    }

    @Test
    fun theHubShowsFourSavedSearchesThenTheOthersOnItsMoreButton() {
        val (_, hub) = openHub()
        fun shown() = (hub.adapter as SavedSearchAdapter).currentList.filterIsInstance<SavedSearchViewData>().map { it.savedSearchId }
        // Four saved searches appear before the more item: the two from the base seed and the
        // first two added here.
        assertEquals(listOf(9001, 9002, 9101, 9102), shown())
        // indexOf finds MoreItem by equality with the single object.
        val more = (hub.adapter as SavedSearchAdapter).currentList.indexOf(MoreItem)
        hub.scrollToPosition(more)
        // The more button lives inside the more item's holder, so the test waits for that holder
        // to be bound before clicking.
        awaitOnMain { hub.findViewHolderForAdapterPosition(more) }!!.itemView.findViewById<Button>(HubViewIds.MORE_BUTTON).performClick()
        assertEquals(listOf(9001, 9002, 9101, 9102, 9103, 9104), awaitOnMain { shown().takeIf { it.size == 6 } })
        // The more item is gone once every saved search is shown.
        assertTrue(MoreItem !in (hub.adapter as SavedSearchAdapter).currentList)
    }

    @Test
    fun aSavedSearchIsDeletedFromItsRowsMenu() {
        val (_, hub) = openHub()
        // Binds the existing row view to HubButtonsBinding to reach its action button, which opens
        // a popup menu.
        HubButtonsBinding.bind(hub.rowOf(9001)).actionButton.performClick()
        // Depth-first search of the view tree for the first ListView, which holds the popup's menu
        // items.
        fun listIn(view: View): ListView? = view as? ListView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }
        val items = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // Picks the item by title, so menu order does not matter; first() throws if no item is
        // titled Delete.
        val delete = (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).title == "Delete" }
        // Passes the item's position as both position and id to select it.
        items.performItemClick(null, delete, delete.toLong())
        // The confirmation dialog's confirm button.
        ShadowDialog.getShownDialogs().last { it.findViewById<Button>(HubViewIds.confirmButton) != null }.findViewById<Button>(HubViewIds.confirmButton).performClick()

        // The ServiceFactory from DependencyRegistry reads the saved searches straight from the
        // ApiStandIn.
        val service = DependencyRegistry.get<ServiceFactory>().get(SavedSearchService::class.java)
        // Waits until the hub no longer shows row 9001, meaning the delete has finished on screen.
        awaitOnMain { (hub.adapter as SavedSearchAdapter).currentList.none { it is SavedSearchViewData && it.savedSearchId == 9001 }.takeIf { it } }
        // On the server, only 9001 is gone and the other five remain in order.
        assertEquals(listOf(9002, 9101, 9102, 9103, 9104), service.getSavedSearches().body!!.searches.map { it.id })
        assertTrue((hub.adapter as SavedSearchAdapter).currentList.any { it is SavedSearchViewData && it.savedSearchId == 9002 })
    }

    @Test
    fun theVisitsLoadTheirNextPageOnScroll() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        // The search home route opens MainActivity on the screen whose member list this test
        // pages.
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().searchRoutes().searchHome()).setup().get()
        // findViewById returns the first memberListRecycler in the hierarchy; the wait ends once
        // its first page of 20 is shown.
        val recycler = awaitOnMain { main.findViewById<RecyclerView>(R.id.memberListRecycler)?.takeIf { it.adapter?.itemCount == 20 } }
        recycler.scrollToPosition(19)
        recycler.scrollBy(0, 1)
        // Chloe and the 24 copies visited Alice.
        awaitOnMain { recycler.adapter?.itemCount?.takeIf { it == 25 } }
    }
}
