/*
 * Exercises TextBottomNavigationBar on its own. setTabs takes view data keyed by tab index, shows
 * each given tab with its label in badgeView and its counter in titleView, and hides tabs absent
 * from the list. Setting the tabs again without a counter hides that badge. Clicking a tab's
 * container reports the tab to the listener and updates selectedTab.
 */
package net.jalvivia.android.bottomnavigationview

import android.view.View
import android.widget.TextView
import net.jalvivia.android.bottomnavigationview.presentation.BottomNavigationItemViewData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextBottomNavigationBarTest {

    /**
     * Icon and colours are fixed framework resources; only the tab index, label and counter vary.
     */
    private fun item(tab: Int, label: String, counter: String?) = BottomNavigationItemViewData(
        tab, android.R.drawable.star_on, android.R.color.black, label, counter, android.R.color.holo_red_dark
    )

    @Test
    fun tabsShowTheirLabelsAndCountersAndReportClicks() {
        val bar = TextBottomNavigationBar(RuntimeEnvironment.getApplication())
        bar.setTabs(listOf(item(0, "Favourites", "3"), item(3, "Messages", null)))

        // Search is not among the tabs given, so its label is hidden.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.bottom_item_label_search)!!.visibility)
        val favourites = bar.tabs.get(0)
        assertEquals(View.VISIBLE, favourites.container.visibility)
        assertEquals("Favourites", favourites.badgeView.text.toString())
        assertEquals(View.VISIBLE, favourites.titleView.visibility)
        assertEquals("3", bar.findViewById<TextView>(R.id.bottom_item_title_favorite)!!.text.toString())
        // A null counter hides titleView, the view that holds the counter text.
        assertEquals(View.GONE, bar.tabs.get(3).titleView.visibility)

        // A counter that drops to none hides the badge when the tabs are set again.
        bar.setTabs(listOf(item(0, "Favourites", null)))
        // The second setTabs updates the same holder, so the favourites reference taken earlier
        // shows the change.
        assertEquals(View.GONE, favourites.titleView.visibility)

        var selected = -1
        bar.setOnNavigationTabChangeListener { selected = it }
        bar.tabs.get(3).container.performClick()
        assertEquals(3, selected)
        assertEquals(3, bar.selectedTab)
    }
}
