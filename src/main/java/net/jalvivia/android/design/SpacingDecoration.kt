package net.jalvivia.android.design

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The design-system item spacing, taking its dimensions from the decorated view's resources.
 */
class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        SpacingItemDecoration(view.resources).getItemOffsets(outRect, view, parent, state)
    }
}
