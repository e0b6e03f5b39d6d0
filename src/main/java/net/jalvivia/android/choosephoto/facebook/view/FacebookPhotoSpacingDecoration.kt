/*
 * Sets per-cell offsets for a grid RecyclerView so that horizontal spacing is shared across
 * columns and rows get a top gap. Each call reads the span count, span index and span size from
 * the parent's GridLayoutManager, so the cast fails unless the parent uses one. The reversed flag
 * moves the outer margin to the other side and adds a bottom gap to the last row.
 */
package net.jalvivia.android.choosephoto.facebook.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class FacebookPhotoSpacingDecoration(
    private val reversed: Boolean,
    private val spacing: Int,
    private val topSpacing: Int
) : RecyclerView.ItemDecoration() {

    private lateinit var gridLayoutManager: GridLayoutManager

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        gridLayoutManager = parent.layoutManager as GridLayoutManager
        val column = gridLayoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)

        val spanSize = gridLayoutManager.spanSizeLookup.getSpanSize(position)
        val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(position, column)

        val itemCount: Int = state.itemCount

        // With span 1, the next row would start at position - spanIndex + column; with 3 columns
        // and 7 items, position 6 gives 9 > 6, so it counts as the last row.
        val isLastRow = if (spanSize == 1) {
            position + column - spanIndex > itemCount - 1
        } else {
            position - spanIndex / spanSize > itemCount - 1
        }
        val isFirstRow = gridLayoutManager.spanSizeLookup?.getSpanGroupIndex(position, column) == 0

        // Spacing is split between neighbouring columns so every cell gets the same width.
        if (reversed) {
            outRect.left = spacing - spanIndex * spacing / column
            outRect.right = (spanIndex + spanSize) * spacing / column
            outRect.top = topSpacing
            outRect.bottom = if (isLastRow) topSpacing else 0
        } else {
            // With spacing 12 and 3 columns, the middle cell gets left 4 and right 4.
            outRect.left = spanIndex * spacing / column
            outRect.right = spacing - (spanIndex + spanSize) * spacing / column
            outRect.top = if (isFirstRow) 0 else topSpacing
        }
    }
}
