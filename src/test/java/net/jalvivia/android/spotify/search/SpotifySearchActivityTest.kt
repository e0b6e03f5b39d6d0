package net.jalvivia.android.spotify.search

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ViewFlipper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.spotify.R
import net.jalvivia.android.spotify.search.presentation.SearchState
import net.jalvivia.android.spotify.search.view.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Spotify search screen, opened by the app router's song-search action, searching the stand-in web API's catalogue. */
@RunWith(RobolectricTestRunner::class)
class SpotifySearchActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the song search the way the conversation keyboard does: the app router's action, resolved by the manifest. */
    private fun open(defaultQuery: String): SpotifySearchActivity {
        val intent = DependencyRegistry.get<AppRouter>().mainRoutes().mainTab(defaultQuery, R.string.spotify_spotifysus_textfav_title)
        // The manifest must route the router's intent to this activity, or the test fails before
        // building it.
        assertEquals(SpotifySearchActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(SpotifySearchActivity::class.java, intent).setup().get()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Up to 1000 rounds of idle plus a 20 ms sleep, about 20 seconds; on timeout it returns
        // quietly and the assertion after it reports the failure.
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
        // The default query yields two tracks.
        waitUntil { list.adapter?.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<SearchView>(R.id.search_view).setSearchValue("pilat")
        waitUntil { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(0, activity.findViewById<ViewFlipper>(R.id.search_flipper).displayedChild)

        // Measuring and laying out the list by hand at 1000 by 2000 creates view holders, without
        // which findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    /** A finger's swipe across [list] from [from] to [to] of its height, once the list is laid out. */
    private fun swipe(list: RecyclerView, from: Float, to: Float) {
        var frames = 0
        // Up to 50 frames of 16 ms pass while a layout is pending, so the list's size and position
        // are final before any touch.
        while (list.isLayoutRequested && frames++ < 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        val at = IntArray(2).also(list::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        // The swipe goes down at from, moves at the midpoint and at to, then goes up, each event
        // 100 ms after the last. For example, on a list 1000 px tall at window top 0, swipe(list,
        // 0.9f, 0.1f) touches at 900, 500, 100 and 100.
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEachIndexed { i, (action, y) ->
                val event = MotionEvent.obtain(time, time + 100L * i, action, at[0] + list.width / 2f, at[1] + list.height * y, 0)
                // Dispatching to the root view routes the events as real touches would, which is
                // why the coordinates are in window terms.
                list.rootView.dispatchTouchEvent(event)
                event.recycle()
            }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Swipes up until [list] shows its end. */
    private fun swipeToEnd(list: RecyclerView) {
        // At most ten swipes; it stops early once the list cannot scroll down any further.
        repeat(10) { swipe(list, 0.9f, 0.1f); if (!list.canScrollVertically(1)) return }
    }

    @Test
    fun aNewQuerysResultsLoadFurtherPagesAfterTheLastQuerysRanOut() {
        // Each query matches most of the stand-in's catalogue of 12: a first page of 8, then the rest.
        val activity = open("e")
        // Using the same activity as owner returns the screen's own view model, whose results the
        // waits watch.
        val results = ViewModelProvider(activity)[SpotifySearchViewModel::class.java].results
        val list = activity.findViewById<RecyclerView>(R.id.list)
        waitUntil { list.adapter?.itemCount == 8 }
        swipeToEnd(list)
        // Reaching the end loads the remaining four tracks, so 8 + 4 = 12.
        waitUntil { results.value is SearchState.NextTracks && list.adapter?.itemCount == 12 }
        swipeToEnd(list)
        // A further swipe at the end finds no more pages.
        waitUntil { results.value == SearchState.Exhausted }

        activity.findViewById<SearchView>(R.id.search_view).setSearchValue("a")
        // The new query starts over at Tracks with a fresh first page of 8.
        waitUntil { results.value is SearchState.Tracks && list.adapter?.itemCount == 8 }
        // Swiping down first moves the list to its start before it is swiped to its end.
        swipe(list, 0.1f, 0.9f)
        swipeToEnd(list)
        // Eight plus three more tracks shows paging resumed for the new query after the old one
        // was exhausted.
        waitUntil { list.adapter?.itemCount == 11 }
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    fun aSearchWithNoMatchShowsTheNoResultChild() {
        val activity = open("no such song")
        val flipper = activity.findViewById<ViewFlipper>(R.id.search_flipper)
        // A query with no match flips to child 1.
        waitUntil { flipper.displayedChild == 1 }
        assertEquals(1, flipper.displayedChild)
    }
}
