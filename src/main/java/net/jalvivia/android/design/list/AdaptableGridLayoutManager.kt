/*
 * Sizes every child of a grid so that a fixed share of the available height, given by the
 * aspectRatio attribute, is used per item, with an optional bottom margin between items and an
 * optional upper bound on the item height. The three values are read once from styled attributes
 * in the constructor and then reused each time RecyclerView validates a child's layout params,
 * which is where the height and margin are written.
 */
package net.jalvivia.android.design.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import net.jalvivia.android.libs.design.system.DesignSystemStyleable

/**
 * Customize a GridLayoutManager so that the height of the items follow a given aspect ratio, while
 * maximizing the number of items per row.
 *
 * Supported properties :
 *
 * aspectRatio
 * bottomSpacing
 * maxSize
 */
class AdaptableGridLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var aspectRatio: Float = 0f
    var bottomSpacing: Int = 0
    private var maxSize: Int = 0

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            DesignSystemStyleable.AdaptableLayoutManager,
            defStyleAttr,
            defStyleRes
        )
        // Defaults of 0 mean no ratio, no spacing and no cap unless the attributes are set.
        aspectRatio = a.getFloat(DesignSystemStyleable.AdaptableLayoutManager_aspectRatio, 0f)
        bottomSpacing = a.getDimensionPixelOffset(DesignSystemStyleable.AdaptableLayoutManager_spacing, 0)
        maxSize = a.getDimensionPixelOffset(DesignSystemStyleable.AdaptableLayoutManager_maxSize, 0)
        a.recycle()
    }

    private fun calculateItemHeight(parentSize: Int): Int {
        // Only the gaps between items are removed: with aspectRatio 2.5 and bottomSpacing 10, ceil
        // gives 3 items and 2 gaps, so a 1000px parent leaves 980px, divided by 2.5 gives 392px.
        val heightWithoutSpacings = parentSize - ((kotlin.math.ceil(aspectRatio) - 1) * bottomSpacing)
        // A positive maxSize caps the result; 0 leaves it uncapped.
        return ((heightWithoutSpacings) / aspectRatio).toInt()
            .let { if (maxSize > 0) min(maxSize, it) else it }
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Vertical padding is excluded so the ratio applies to the visible content height only.
        val parentHeight = height - paddingTop - paddingBottom
        val itemHeight = calculateItemHeight(parentHeight)

        if (bottomSpacing > 0) lp.bottomMargin = bottomSpacing

        // The margins are taken out of the computed slot so that the item plus its margins fill
        // exactly one slot.
        lp.height = itemHeight - lp.topMargin - lp.bottomMargin
        // Always accepts the params after rewriting them, so RecyclerView keeps these values
        // instead of generating new ones.
        return true
    }
}
