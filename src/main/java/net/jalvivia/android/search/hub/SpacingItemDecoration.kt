/*
 * Adds spacing around hub rows based on their view type and id. Every matched row gets
 * horizontalSpacing on its left and right. The create card and TextView rows get verticalSpacing
 * below, the payment card gets horizontalSpacing on all four sides, and other CardViews and
 * FrameLayouts get horizontalSpacing below. Views of any other type keep the rect as passed in.
 */
package net.jalvivia.android.search.hub

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The when takes the first match, so the id-specific cards must come before the generic
        // CardView case. CardView extends FrameLayout, so the CardView cases must also come before
        // the FrameLayout case.
        when {
            view is CardView && view.id == R.id.hub_create_saved_search_card -> {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing)
            }
            view is CardView && view.id == R.id.hub_payment_card -> {
                outRect.set(horizontalSpacing, horizontalSpacing, horizontalSpacing, horizontalSpacing)
            }
            view is CardView -> {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, horizontalSpacing)
            }
            view is TextView -> {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, verticalSpacing)
            }
            view is FrameLayout -> {
                outRect.set(horizontalSpacing, 0, horizontalSpacing, horizontalSpacing)
            }
        }
    }
}
