package net.jalvivia.android.members.list

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import net.jalvivia.android.R
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.list.ui.MembersListLayout
import net.jalvivia.android.search.hub.HubViewIds
import net.jalvivia.android.search.hub.SearchHubContainerFragment
import net.jalvivia.android.search.hub.presentation.SavedSearchViewData
import net.jalvivia.android.search.hub.view.SavedSearchAdapter
import net.jalvivia.android.search.list.SearchResultFragment
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The member lists the app pages (20 a page) load their next page on scroll: a saved search's results, the visits. */
@RunWith(RobolectricTestRunner::class)
class PagedListsJobTest {

    /** The seed with 24 more men of Alice's age range (Bruno's copies) who visited her: two pages of 20 each way. */
    private val standIn = run {
        val seed = JSONObject(File("stubs/api/seed.json").readText())
        val members = seed.getJSONArray("members")
        val bruno = members.getJSONObject(1)
        repeat(24) {
            members.put(JSONObject(bruno.toString()).put("aboid", "${2000 + it}").put("nickname", "Man$it").put("pictures", JSONArray()))
            seed.getJSONArray("interactions").put(JSONObject().put("id", "${7000 + it}").put("type", "visits").put("from", "${2000 + it}").put("to", "1001")
                .put("date", "2024-05-02T10:%02d:00+0000".format(it)))
        }
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("stubs.api.seed", file.path)
        ApiStandIn.start(0).also { System.clearProperty("stubs.api.seed") }
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aSavedSearchsResultsLoadTheirNextPageOnScroll() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/search/saved")).setPackage("net.jalvivia.android")
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val main = controller.get()
        val hub = awaitOnMain {
            ((main.supportFragmentManager.findFragmentByTag("search") as SearchHubContainerFragment?)
                ?.childFragmentManager?.findFragmentById(HubViewIds.hubIdFragmentContainer)?.view as? RecyclerView)
                ?.takeIf { list -> (list.adapter as SavedSearchAdapter).currentList.any { it is SavedSearchViewData } }
        }
        // "Men in their thirties" is tapped.
        val position = (hub.adapter as SavedSearchAdapter).currentList.indexOfFirst { it is SavedSearchViewData && it.savedSearchId == 9001 }
        hub.scrollToPosition(position)
        awaitOnMain { hub.findViewHolderForAdapterPosition(position) }!!.itemView.performClick()
        val results = generateSequence { shadowOf(main).nextStartedActivity }.first { it.data?.path == "/search/advanced/results" }
        controller.newIntent(results)

        val list = awaitOnMain {
            (main.supportFragmentManager.findFragmentByTag("search/advanced/results") as SearchResultFragment?)?.view
                ?.findViewById<MembersListLayout>(R.id.list_members)?.takeIf { it.adapter?.itemCount == 20 }
        }
        val recycler = list.findViewById<RecyclerView>(R.id.memberListRecycler)
        recycler.scrollToPosition(19)
        recycler.scrollBy(0, 1)
        // Bruno, David and the 24 copies match Alice's search.
        awaitOnMain { list.adapter?.itemCount?.takeIf { it == 26 } }
        assertEquals(26, list.adapter!!.itemCount)
    }

    @Test
    fun theVisitsLoadTheirNextPageOnScroll() {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().searchRoutes().searchHome()).setup().get()
        val recycler = awaitOnMain { main.findViewById<RecyclerView>(R.id.memberListRecycler)?.takeIf { it.adapter?.itemCount == 20 } }
        recycler.scrollToPosition(19)
        recycler.scrollBy(0, 1)
        // Chloe and the 24 copies visited Alice.
        awaitOnMain { recycler.adapter?.itemCount?.takeIf { it == 25 } }
    }
}
