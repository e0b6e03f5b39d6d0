/*
 * Shows up to four members as a mosaic inside a ViewFlipper with two children: a loading view at
 * index 0 and the grid at index 1. showLoading and showItems switch between these two children.
 * showItems fills one main tile and three simple tiles from the first four list items. A member
 * tap calls the stored member listener with that member's aboId, and a tap on the photo container
 * goes to the CTA callback.
 */
package net.jalvivia.android.discover.ui.lists.mosaic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import net.jalvivia.android.design.extensions.getThemeColor
import net.jalvivia.android.discover.model.DiscoverMemberViewData
import net.jalvivia.android.discover.ui.lists.DiscoverListView
import net.jalvivia.android.discover.ui.lists.ListIds
import net.jalvivia.android.discover.ui.lists.ViewIds
import net.jalvivia.android.discover.ui.lists.databinding.MosaicBinding

internal class MosaicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs), DiscoverListView {

    /**
     * The listeners set in bindProfile read this field at click time, so it can be set before or
     * after showItems.
     */
    private var memberListener: ((String) -> Unit)? = null

    private val binding = MosaicBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The binding's root holds both: the loading view moves out to child 0, the root with the grid is child 1.
        findViewById<View>(ViewIds.mosaicInclude).let { binding.root.removeView(it); addView(it, 0) }
    }

    override fun setListenerCta(listenerCta: () -> Unit) {
        binding.mosaicGrid.photoContainer.setOnClickListener { listenerCta() }
    }

    override fun setListenerMember(listenerMember: (String) -> Unit) {
        memberListener = listenerMember
    }

    override fun setTheme(theme: Int) {
        binding.mosaicGrid.photoContainer.setBackgroundColor(context.getThemeColor(ListIds.listColorAttr, theme))
    }

    override fun showLoading() {
        // Changes displayedChild only when the other child is showing.
        if (displayedChild != 0) {
            displayedChild = 0
        }
    }

    override fun showItems(items: List<DiscoverMemberViewData>, onlyPlaceholders: Boolean) {
        // getOrNull leaves a tile empty when the list is shorter. For two items, the tiles for
        // indices 2 and 3 get null and are cleared. Items past index 3 are not shown.
        binding.mosaicGrid.mainProfile.bindProfile(items.getOrNull(0))
        binding.mosaicGrid.firstSimpleProfile.bindProfile(items.getOrNull(1))
        binding.mosaicGrid.secondSimpleProfile.bindProfile(items.getOrNull(2))
        binding.mosaicGrid.thirdSimpleProfile.bindProfile(items.getOrNull(3))
        if (displayedChild != 1) {
            displayedChild = 1
        }
    }

    private fun ProfileItemView.bindProfile(memberData: DiscoverMemberViewData?) {
        setOnClickListener(
            if (memberData == null) {
                null
            } else View.OnClickListener { memberListener?.invoke(memberData.aboId) }
        )
        setProfile(memberData)
    }

    companion object
}
