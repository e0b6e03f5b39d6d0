/*
 * Draws a rounded-rectangle border with a diagonal colour gradient, and only while the drawable's
 * state includes selected. Bounds changes rebuild the rectangle, corner radius and gradient
 * shader, state changes flip the selected flag, and draw combines the two, so nothing appears
 * until bounds have been set.
 */
package net.jalvivia.android.design

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.StateSet
import com.google.android.material.shape.Shapeable

internal class GradientBorderDrawable(
    private val shape: Shapeable,
    private val strokeWidth: Float,
    private val colors: IntArray,
) : Drawable() {

    /**
     * The stroke is centred on the bounds edge, so half of the doubled width falls outside the
     * rectangle; with strokeWidth 3 the paint is 6 wide and 3 of it lies inside.
     */
    private val paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@GradientBorderDrawable.strokeWidth * 2F
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private var selected = false
    private var cornerRadius: Float = 0F

    private var bounds: RectF = RectF()

    override fun draw(canvas: Canvas) {
        if (selected) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        // Corner radius is taken from the new bounds after they are stored
        this.bounds = RectF(bounds)
        // Only the top-left corner size of the shape is read, and that radius is used for all four
        // corners.
        cornerRadius = shape.shapeAppearanceModel.topLeftCornerSize.getCornerSize(this.bounds)
        // The gradient runs from the top-left to the bottom-right corner; null positions spread
        // the colors evenly, and LinearGradient needs at least two colors.
        paint.shader = LinearGradient(
            this.bounds.left,
            this.bounds.top,
            this.bounds.right,
            this.bounds.bottom,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun isStateful() = true

    override fun onStateChange(states: IntArray): Boolean {
        val prevSelected = selected
        // Matches when states contains state_selected; returning true only when the flag flips
        // tells the caller that a redraw is needed.
        selected = StateSet.stateSetMatches(intArrayOf(android.R.attr.state_selected), states)
        return prevSelected != selected
    }
}
