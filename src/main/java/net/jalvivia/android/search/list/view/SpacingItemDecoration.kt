/*
 * Adds spacing only around views whose id is the list item id.
 */
package net.jalvivia.android.search.list.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.list.ListDimens
import net.jalvivia.android.search.list.ListIds

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The dimension is read from resources on every call, for each child view RecyclerView
        // measures.
        val space = view.context.resources.getDimensionPixelOffset(ListDimens.listDimenSpacing)
        if (view.id == ListIds.listItem) {
            // Applies equal padding on all four sides. For example, a spacing of 8px adds 8px
            // between neighbours on each side.
            outRect.set(space, space, space, space)
        } else super.getItemOffsets(outRect, view, parent, state)
    }
}
