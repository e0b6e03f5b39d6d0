/*
 * Builds the design-system views directly from attribute sets made by Robolectric. The tests check
 * that each view maps its attributes onto its child views' text, visibility and colour, and that
 * its listeners fire on clicks. Every view shares one Material Components themed context. The last
 * test lays out a RecyclerView grid twice at a fixed size to check that the item height stays the
 * same.
 */
package net.jalvivia.android.design

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.R
import net.jalvivia.android.design.list.AdaptableGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DesignSystemViewsTest {

    /**
     * Theme attributes that the views read resolve against this Material Components theme.
     */
    private val context: Context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    /**
     * Builds an AttributeSet from attribute-id and string-value pairs, as a layout file would
     * supply them. Values such as "false" or "48px" are parsed by the view when it reads them.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun iconLayerShowsItsAttributesAndHidesCloseOnRequest() {
        val layer = IconLayer(context, attrs(
            R.attr.iconLayerCaption to "Caption",
            R.attr.iconLayerDescription to "Description",
            R.attr.iconLayerNegativeLabel to "Later",
            R.attr.iconLayerShowClose to "false"
        ))
        assertEquals("Caption", layer.findViewById<TextView>(R.id.caption).text.toString())
        // The description attribute appears in the view with id card_title.
        assertEquals("Description", layer.findViewById<TextView>(R.id.card_title).text.toString())
        val negative = layer.findViewById<Button>(R.id.secondary_button)
        assertEquals(View.VISIBLE, negative.visibility)
        assertEquals("Later", negative.text.toString())
        // With iconLayerShowClose set to false, the close button is GONE and takes no space.
        assertEquals(View.GONE, layer.findViewById<ImageButton>(R.id.close_button).visibility)

        var clicked = false
        layer.setPositiveButtonListener { clicked = true }
        layer.findViewById<Button>(R.id.primary_button).performClick()
        assertTrue(clicked)
    }

    @Test
    fun listItemShowsCaptionAndHighlightsIt() {
        val item = ListItemView(context, attrs(
            R.attr.listItemTitle to "Title",
            R.attr.listItemCaption to "Caption",
            R.attr.listItemHighlightTitle to "true"
        ))
        assertEquals("Title", item.title.text.toString())
        // With a caption given, the subtitle is visible, and the icon is GONE because no icon
        // attribute is set.
        assertEquals(View.VISIBLE, item.subtitle.visibility)
        assertEquals(View.GONE, item.icon.visibility)
        // listItemHighlightTitle gives the subtitle, the line that shows the caption, the
        // design_system_highlight_text colour.
        assertEquals(ContextCompat.getColor(context, R.color.design_system_highlight_text), item.subtitle.currentTextColor)
    }

    @Test
    fun switchItemShowsSubtitleOnlyWhileChecked() {
        val item = ListItemWithSwitchView(context, attrs(
            R.attr.switchTextTitle to "Alerts",
            R.attr.switchTextSubtitle to "Every day",
            R.attr.switchTextChecked to "true"
        ))
        var reported: Boolean? = null
        // The listener receives the view and the new checked state; only the state is kept.
        item.onSwitchChangedListener = { _, checked -> reported = checked }
        val toggle = item.findViewById<Switch>(R.id.toggle)
        val details = item.findViewById<View>(R.id.details_group)
        assertTrue(toggle.isChecked)
        // The switch carries the title as its content description.
        assertEquals("Alerts", toggle.contentDescription)
        assertEquals(View.VISIBLE, details.visibility)

        // performClick turns the checked switch off. This fires the listener with false and hides
        // the details group.
        toggle.performClick()
        assertEquals(false, reported)
        assertEquals(View.GONE, details.visibility)
        // Disabling the item passes the enabled state down to its switch.
        item.isEnabled = false
        assertFalse(toggle.isEnabled)
    }

    @Test
    fun emptyViewToolbarAndErrorViewTakeTheirTexts() {
        val empty = EmptyView(context, attrs(
            R.attr.emptyTitle to "Nothing yet",
            R.attr.emptyDescriptionVisible to "true",
            R.attr.emptyCta to "Search"
        ))
        var clicked = false
        empty.setCtaClickListener { clicked = true }
        empty.findViewById<Button>(R.id.bar_action_button).performClick()
        // title and cta are read from the view's own properties rather than from its child text
        // views.
        assertEquals("Nothing yet", empty.title.toString())
        assertTrue(empty.descriptionVisible)
        assertEquals("Search", empty.cta.toString())
        assertTrue(clicked)

        val toolbar = CenteredToolbar(context, attrs(R.attr.centeredTitle to "Settings"))
        assertEquals("Settings", toolbar.findViewById<TextView>(R.id.title_label).text.toString())
        toolbar.title = "Profile"
        assertEquals("Profile", toolbar.title.toString())

        // ErrorView reads the platform android:text attribute.
        val error = ErrorView(context, attrs(android.R.attr.text to "Offline"))
        assertEquals("Offline", error.findViewById<TextView>(R.id.single_label).text.toString())
        val picker = net.jalvivia.android.picker.PickerView(context, attrs(R.attr.picker_cellHeight to "48px", R.attr.picker_cellAlphaMin to "0.3"))
        // The value 48px is a raw pixel size, so no density scaling applies. alphaMin is a float
        // and is compared with a tolerance.
        assertEquals(48, picker.cellHeight)
        assertEquals(0.3f, picker.alphaMin, 0.001f)
        val banner = BannerView(context, attrs(R.attr.bannerTitle to "Boost", R.attr.bannerSubtitle to "Now"))
        assertEquals("Boost", banner.findViewById<TextView>(R.id.title).text.toString())
    }

    /** Laid out again, a grid's items keep the height of their first layout: each item with its spacing fills its slot. */
    @Test
    fun adaptableGridItemsKeepTheirHeightWhenLaidOutAgain() {
        val list = RecyclerView(context)
        list.layoutManager = AdaptableGridLayoutManager(context, attrs(R.attr.adaptableAspectRatio to "2", R.attr.adaptableSpacing to "10px"))
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // Measures and lays out the list at exactly 1000 by 1010 px each time, so both passes get
        // the same constraints and any change in height comes from the layout manager.
        val layOut = {
            list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1010, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 1010)
        }
        layOut()
        // The slot is measured as the child's height plus its bottom margin, so the spacing counts
        // toward the expected 500.
        val first = list.getChildAt(0).let { it.height + (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin }
        // notifyDataSetChanged makes the next layout pass rebind the items, so the second
        // measurement comes from a new layout.
        list.adapter!!.notifyDataSetChanged()
        layOut()
        val again = list.getChildAt(0).let { it.height + (it.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin }
        assertEquals(listOf(500, 500), listOf(first, again))
    }
}
