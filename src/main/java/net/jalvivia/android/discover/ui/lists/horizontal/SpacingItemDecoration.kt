/*
 * Adds a fixed right-hand gap after every item but the last; with spacing 8 and three items, items
 * 0 and 1 get 8 px and item 2 gets none, so gaps fall only between items.
 */
package net.jalvivia.android.discover.ui.lists.horizontal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        state.itemCount
        if (parent.getChildAdapterPosition(view) != state.itemCount - 1) { // don't get to the end
            outRect.right = spacing
        }
    }
}
