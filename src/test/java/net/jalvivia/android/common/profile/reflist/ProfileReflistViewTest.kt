/*
 * Checks ProfileReflistView without a fragment. It sets a state with nine profile items and one
 * search item, switches tabs by clicking their texts, and taps View more. A recording
 * ProfileRefListInteractions turns each callback into a string, so the last assertion covers the
 * callback order, the size of the submitted profile list and the selected tab.
 */
package net.jalvivia.android.common.profile.reflist

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.R
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.reflist.format.ProfileReferentialItemViewData
import net.jalvivia.android.common.profile.reflist.view.ProfileReflistView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileReflistViewTest {

    @Test
    fun tabsSwitchListsAndViewMoreSubmitsTheWholeState() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = ProfileReflistView(activity)
        // Wrapping the view in a FrameLayout gives it a parent and ordinary layout params.
        activity.setContentView(FrameLayout(activity).apply { addView(view) })
        val events = mutableListOf<String>()
        view.setProfileRefListInteractions(object : ProfileRefListInteractions {
            override fun onSearchTabSelected() { events += "search" }
            override fun onProfileTabSelected() { events += "profile" }
            override fun onSubmit(profileRefListViewState: ProfileRefListViewState, isProfileSelected: Boolean) {
                events += "submit:${profileRefListViewState.profile.size}:$isProfileSelected"
            }
        })
        // Nine profile items exceed what the list shows at first, which makes View more appear;
        // the search list has a single item.
        val state = ProfileRefListViewState(
            profile = (1..9).map { ProfileReferentialItemViewData("Title $it", "Value $it") },
            search = listOf(ProfileReferentialItemViewData("Age", "25 to 30"))
        )
        view.setViewState(state)

        val list = view.findViewById<RecyclerView>(R.id.refListRecyclerView)
        val viewMore = view.findViewById<LinearLayout>(R.id.refListViewMore)
        // Only 7 of the 9 profile items are in the adapter while the list is collapsed.
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, viewMore.visibility)

        // A click on the tab's text view switches lists: the adapter then holds the single search
        // item and View more is hidden.
        view.findViewById<View>(R.id.reflistTabItemSearch).findViewById<TextView>(R.id.tabItemTextView).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, viewMore.visibility)

        view.findViewById<View>(R.id.reflistTabItemProfile).findViewById<TextView>(R.id.tabItemTextView).performClick()
        viewMore.performClick()
        // Switching back reports profile. submit then receives the whole state with all 9 profile
        // items, not the 7 shown, and true for the profile tab.
        assertEquals(listOf("search", "profile", "submit:9:true"), events)
    }
}
