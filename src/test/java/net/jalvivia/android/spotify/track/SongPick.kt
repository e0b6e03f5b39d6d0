package net.jalvivia.android.spotify.track

import android.app.Instrumentation
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.spotify.R
import net.jalvivia.android.spotify.search.SpotifySearchActivity
import net.jalvivia.android.spotify.search.view.SearchView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * In the song search that [search] opens, types [query] and taps its one track; the song details screen that the tap
 * opens (resolved by the manifest) shows [title], and its confirm button, labelled [label], is tapped. Returns the
 * song search's result.
 */
fun pickSong(search: Intent, query: String, title: String, label: String): Instrumentation.ActivityResult {
    fun waitUntil(condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }
    // Each screen gets a copy: buildActivity sets the component on its intent, which receiveResult then no longer matches.
    val searchScreen = Robolectric.buildActivity(SpotifySearchActivity::class.java, Intent(search)).setup().get()
    val list = searchScreen.findViewById<RecyclerView>(R.id.list)
    // The search of the caller's default query answers first.
    waitUntil { searchScreen.findViewById<ViewFlipper>(R.id.search_flipper).displayedChild == 1 || list.adapter!!.itemCount > 0 }
    searchScreen.findViewById<SearchView>(R.id.search_view).setSearchValue(query)
    waitUntil { list.adapter!!.itemCount == 1 && list.adapter!!.getItemViewType(0) == 1 }
    list.measure(0, 0)
    list.layout(0, 0, 1000, 2000)
    list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

    val details = shadowOf(searchScreen).nextStartedActivityForResult.intent
    val app = RuntimeEnvironment.getApplication()
    assertEquals(SongDetailsActivity::class.java.name, app.packageManager.resolveActivity(details, 0)!!.activityInfo.name)
    val detailsScreen = Robolectric.buildActivity(SongDetailsActivity::class.java, Intent(details)).setup().get()
    assertEquals(title, detailsScreen.findViewById<TextView>(R.id.first_line).text.toString())
    val confirm = detailsScreen.findViewById<Button>(R.id.select_button)
    assertEquals(label, confirm.text.toString())
    confirm.performClick()

    shadowOf(searchScreen).receiveResult(details, shadowOf(detailsScreen).resultCode, shadowOf(detailsScreen).resultIntent)
    return Instrumentation.ActivityResult(shadowOf(searchScreen).resultCode, shadowOf(searchScreen).resultIntent)
}
