/*
 * Image view that fills itself with the placeholder color and pulses through shimmerAnimator while
 * it is attached to a window.
 */
package net.jalvivia.android.utils.ui

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import net.jalvivia.android.R

/**
 * Placeholder like ShimmerLoadingView, clipped to the shape that the layout gives it.
 */
class ShapeableShimmerLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ShapeableImageView(context, attrs, defStyleAttr) {

    /**
     * The animator is built once per view, so starting after a cancel runs the same animator
     * again.
     */
    private val pulse = shimmerAnimator(this)

    init {
        // A ColorDrawable scaled with FIT_XY covers the whole view, so the shape clips a solid
        // color.
        setImageDrawable(android.graphics.drawable.ColorDrawable(ContextCompat.getColor(context, R.color.design_placeholder)))
        scaleType = ScaleType.FIT_XY
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starting on attach and cancelling before detach stops the infinite animator from running
        // after the view leaves the window.
        pulse.start()
    }

    override fun onDetachedFromWindow() {
        pulse.cancel()
        super.onDetachedFromWindow()
    }
}
