/*
 * Adds spacing around each RecyclerView grid cell, splits the horizontal gaps across columns and
 * puts a top gap on the first row only.
 */
package net.jalvivia.android.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // Split the spacing between neighbouring columns so every cell gets equal width
        outRect.left = spacing - column * spacing / spanCount
        // With spacing 12 and 3 columns, column 0 gets left 12 and right 4, column 1 gets 8 and 8,
        // and column 2 gets 4 and 12.
        outRect.right = (column + 1) * spacing / spanCount

        // Every item gets bottom spacing, so only the first row also needs a top gap.
        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
