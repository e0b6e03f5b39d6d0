/*
 * Turns a RecyclerView into a vertical wheel picker. A LinearSnapHelper snaps the nearest row to
 * the centre, and top and bottom padding of half the spare height lets the first and last rows
 * reach that centre. While scrolling, each child is faded and shrunk by its distance from the
 * vertical middle. When scrolling stops with a row exactly centred, its adapter position goes to
 * onItemSelectedListener.
 */
package net.jalvivia.android.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    /**
     * The same helper drives fling snapping, selectedItemPosition and the idle check, so all three
     * agree on which child is centred.
     */
    val snapHelper: LinearSnapHelper = LinearSnapHelper().also { it.attachToRecyclerView(this) }

    /**
     * Row height in pixels, read from XML. With 0, the padding becomes half the view height.
     */
    var cellHeight = 0
    var alphaMin: Float = 0.5F

    var onItemSelectedListener: OnItemSelectedListener? = null

    /**
     * Gives NO_POSITION when there is no layout manager or no child to snap to.
     */
    val selectedItemPosition: Int
        get() = snapHelper.findSnapView(layoutManager)?.let {
            layoutManager?.getPosition(it)
        } ?: RecyclerView.NO_POSITION

    init {
        onFlingListener = snapHelper
        val lm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManager = lm

        // Disable clipping at the edges
        clipToPadding = false

        context.theme.obtainStyledAttributes(
            attrs,
            PickerStyleable.PickerAttrs,
            defStyleAttr,
            0
        ).apply {
            cellHeight = getDimensionPixelOffset(PickerStyleable.PickerAttrs_picker_cellHeight, cellHeight)
            alphaMin = getFloat(PickerStyleable.PickerAttrs_picker_cellAlphaMin, alphaMin)
        }.recycle()

        // The padding needs the real height. For example, height 500 and cellHeight 100 give
        // padding 200 on each side, which leaves one cell-high slot in the middle.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val vPadding = (height - cellHeight) / 2
            setPadding(paddingLeft, vPadding, paddingRight, vPadding)
        } else {
            // The view is not laid out yet, so a one-shot listener waits for the first layout and
            // then removes itself, which keeps later layouts from resetting the padding.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    val vPadding = (height - cellHeight) / 2
                    view.setPadding(paddingLeft, vPadding, paddingRight, vPadding)
                }
            })
        }

        addOnScrollListener(object : OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val view: View? = snapHelper.findSnapView(layoutManager)
                    // An idle view that still needs a snap offset is skipped. The settle scroll
                    // ends idle again and reports then, so the listener gets only the final
                    // centred row.
                    if (view != null && !this@PickerView.isViewOffCenter(view)) {
                        layoutManager?.getPosition(view)?.also { position ->
                            onItemSelectedListener?.onItemSelected(position)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.childCount < 0) return
                for (i in 0..recyclerView.childCount) {
                    recyclerView.getChildAt(i)?.also { childAt ->
                        var distance = childAt.y + childAt.height / 2
                        if (distance > recyclerView.height / 2.0F) {
                            distance = (recyclerView.height - distance)
                        }
                        val distanceFactor = distance / (recyclerView.height / 2.0F) // 1 at the center, 0 at the edges
                        val minFactor = this@PickerView.alphaMin
                        // For example, with height 400 and a child centre at 300, distance is 100
                        // and the factor is 0.5. With alphaMin 0.5 that gives alpha 0.75 and scale
                        // 0.75.
                        val limitedFactor = minFactor + (1.0F - minFactor) * distanceFactor
                        childAt.alpha = limitedFactor
                        // The scale runs from 0.5 at the edges to 1 at the centre.
                        childAt.scaleX = distanceFactor * 0.5F + 0.5F
                        childAt.scaleY = distanceFactor * 0.5F + 0.5F
                    }
                }
            }
        })
    }

    fun setDefaultSelectedPosition(position: Int) {
        // post delays the scroll until after pending layout, so the rows it scrolls to are in
        // place.
        post {
            this.smoothScrollToPosition(position)
        }
    }

    /**
     * True only when the helper still needs a non-zero vertical offset (index 1) to centre the
     * view. A null or short result counts as centred.
     */
    private fun isViewOffCenter(view: View): Boolean = snapHelper.calculateDistanceToFinalSnap(layoutManager as LinearLayoutManager, view)
        ?.takeIf { it.size >= 2 }
        ?.let { it[1] != 0 } == true
}
