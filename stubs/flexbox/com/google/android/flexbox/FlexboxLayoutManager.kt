// Stand-in for Google's Flexbox (not on Maven Central): a wrapping row layout manager.
package com.google.android.flexbox

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the children out left to right and starts a new row when one does not fit; each row is
 * placed at the start, the end or the centre by [justifyContent].
 */
class FlexboxLayoutManager(@Suppress("UNUSED_PARAMETER") context: Context) : RecyclerView.LayoutManager() {

    var justifyContent: Int = JustifyContent.FLEX_START
        set(value) {
            field = value
            requestLayout()
        }

    /** The list takes the height of its rows (a wrap_content list in a scrolling screen). */
    override fun isAutoMeasureEnabled() = true

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val available = width - paddingLeft - paddingRight
        var top = paddingTop
        var index = 0
        while (index < state.itemCount) {
            val row = mutableListOf<android.view.View>()
            var rowWidth = 0
            var rowHeight = 0
            while (index < state.itemCount) {
                val child = recycler.getViewForPosition(index)
                addView(child)
                measureChildWithMargins(child, 0, 0)
                val w = getDecoratedMeasuredWidth(child)
                if (row.isNotEmpty() && rowWidth + w > available) {
                    removeAndRecycleView(child, recycler)
                    break
                }
                row += child
                rowWidth += w
                rowHeight = maxOf(rowHeight, getDecoratedMeasuredHeight(child))
                index++
            }
            var left = paddingLeft + when (justifyContent) {
                JustifyContent.FLEX_END -> available - rowWidth
                JustifyContent.CENTER -> (available - rowWidth) / 2
                else -> 0
            }
            row.forEach {
                val w = getDecoratedMeasuredWidth(it)
                layoutDecorated(it, left, top, left + w, top + getDecoratedMeasuredHeight(it))
                left += w
            }
            top += rowHeight
        }
    }
}
