/*
 * Sizes every child of a linear list so that a fixed share of the available width, given by the
 * aspectRatio attribute, is used per item, with an optional end margin and an optional upper bound
 * on the item width. The values are read once from styled attributes in the constructor and
 * applied each time RecyclerView validates a child's layout params.
 */
package net.jalvivia.android.design.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import net.jalvivia.android.libs.design.system.DesignSystemStyleable

/**
 * Customize a LinearLayoutManager so that the width of the items follow a given aspect ratio, while
 * maximizing the number of items that will fit in the available space.
 *
 * Supported properties :
 *
 * aspectRatio
 * endSpacing
 * maxSize
 */
class AdaptableLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private var aspectRatio: Float = 0f
    var endSpacing: Int = 0
    private var maxSize: Int = 0

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            DesignSystemStyleable.AdaptableLayoutManager,
            defStyleAttr,
            defStyleRes
        )
        // All three default to 0, meaning no ratio, no spacing and no cap.
        aspectRatio = a.getFloat(DesignSystemStyleable.AdaptableLayoutManager_aspectRatio, 0f)
        endSpacing = a.getDimensionPixelOffset(DesignSystemStyleable.AdaptableLayoutManager_spacing, 0)
        maxSize = a.getDimensionPixelOffset(DesignSystemStyleable.AdaptableLayoutManager_maxSize, 0)
        a.recycle()
    }

    private fun calculateItemWidth(parentSize: Int, padding: Int): Int {
        // With width 1080, paddingStart 40, aspectRatio 2.5 and endSpacing 20, ceil gives 3 items
        // and 2 gaps, so 1080 - 40 - 40 = 1000, divided by 2.5 gives 400px.
        val widthWithoutSpacings = parentSize - padding - ((kotlin.math.ceil(aspectRatio) - 1) * endSpacing)
        // A positive maxSize caps the width; 0 leaves it uncapped.
        return ((widthWithoutSpacings) / aspectRatio).toInt()
            .let { if (maxSize > 0) min(maxSize, it) else it }
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val parentWidth = width
        val itemWidth = calculateItemWidth(parentWidth, paddingStart)
        // Unlike the height in the grid variant, the end margin is not subtracted from this width.
        lp.width = itemWidth
        if (endSpacing > 0) lp.marginEnd = endSpacing
        // Always accepts the rewritten params so RecyclerView keeps them.
        return true
    }
}
