package net.jalvivia.android.spotify.search

import android.os.Looper
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.R
import net.jalvivia.android.spotify.search.view.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Spotify search screen, opened by the app router's song-search action, searching the stand-in web API's catalogue. */
@RunWith(RobolectricTestRunner::class)
class SpotifySearchActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the song search the way the conversation keyboard does: the app router's action, resolved by the manifest. */
    private fun open(defaultQuery: String): SpotifySearchActivity {
        val intent = DependencyRegistry.get<AppRouter>().mainRoutes().mainTab(defaultQuery, R.string.spotify_spotifysus_textfav_title)
        assertEquals(SpotifySearchActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(SpotifySearchActivity::class.java, intent).setup().get()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun typedTextSearchesTheCatalogueAndATrackOpensTheProfileUpdate() {
        val activity = open("anna verde")
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<SearchView>(R.id.search_view).setSearchValue("pilat")
        waitUntil { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(0, activity.findViewById<ViewFlipper>(R.id.search_flipper).displayedChild)

        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aSearchWithNoMatchShowsTheNoResultChild() {
        val activity = open("no such song")
        val flipper = activity.findViewById<ViewFlipper>(R.id.search_flipper)
        waitUntil { flipper.displayedChild == 1 }
        assertEquals(1, flipper.displayedChild)
    }
}
