/*
 * Opens the venus link in MainActivity after signing in and waits until VenusFragment's flipper
 * shows child 3. It then checks that two members are listed. Tapping the first must start a
 * profile link for 1002 with event_origin VEN. The recycler is measured and laid out by hand,
 * since its rows are created only during layout.
 */
package net.jalvivia.android.venus

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The venus screen from its link in MainActivity, against the API stand-in, signed in as Alice (1001). */
@RunWith(RobolectricTestRunner::class)
class VenusFragmentTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /** MainActivity opened on the venus link, signed in as Alice, once the list shows. */
    private fun open(): Pair<FragmentActivity, VenusFragment> {
        signInFromStart(standIn, "alice@example.test", "alice-secret")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/venus")).setPackage("net.jalvivia.android")
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The fragment counts as ready only once it has a view and its flipper is on child 3.
        val fragment = awaitOnMain {
            (activity.supportFragmentManager.findFragmentByTag("venus") as VenusFragment?)?.takeIf { it.view != null && it.getBinding().flipper.displayedChild == 3 }
        }
        return activity to fragment
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under the given view, so
     * membersList may be one itself or contain one.
     */
    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun venusScreenListsTheMembersAndOpensTheTappedOnesProfile() {
        val (activity, fragment) = open()

        assertEquals(3, fragment.getBinding().flipper.displayedChild)
        assertEquals(2, fragment.getBinding().membersList.adapter!!.itemCount)

        val recycler = findRecycler(fragment.getBinding().membersList)!!
        // An exact 480 by 800 measure and layout give the recycler a size, so it creates and
        // attaches rows that can be clicked.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)
        recycler.getChildAt(0).performClick()

        // Started activities are read in order, and earlier ones are skipped until one whose data
        // contains /profile-display/.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString.orEmpty() }.first { "/profile-display/" in it }
        assertTrue(opened, opened.contains("/profile-display/1002?event_origin=VEN"))
    }
}
