/*
 * A FrameLayout that clips its children to a rounded rectangle and strokes a border, coloured by
 * view state, just outside its own bounds. The init block reads the attributes once to set stroke
 * width, offset and corner ratio. onSizeChanged then works out both radii from the new size and
 * installs the outline provider on the layout and its existing children. onViewAdded turns on
 * outline clipping for each added child and reuses the provider once one exists.
 * drawableStateChanged invalidates the view so that onDraw picks the colour for the current state.
 */
package net.jalvivia.android.rounded.avatar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import kotlin.math.min

/**
 * Affichage personnalisé de l'avatar
 */
class RoundedAvatarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Path of the border stroke, in the layout's own coordinates; onSizeChanged rebuilds it on
     * every resize.
     */
    private val borderRect = RectF()
    private var borderPaint: Paint
    private var cornerRadius = 0f
    private var borderColor: ColorStateList?
    private var borderWidth = 0f
    private var borderOffset = 0f
    private var radiusRatio = 0f

    /**
     * Read by RoundedAvatarOutlineProvider through its layout reference each time an outline is
     * requested.
     */
    private var outlineRadius = 0f

    init {
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.strokeCap = Paint.Cap.ROUND
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.TRANSPARENT
        // FrameLayout skips onDraw by default, so without this call the border would never be
        // drawn.
        setWillNotDraw(false)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            AvatarStyleable.avatarAttrs,
            defStyleAttr,
            0
        )

        borderColor = typedArray.getColorStateList(AvatarStyleable.borderColor)
        borderWidth = typedArray.getDimension(
            AvatarStyleable.borderWidth,
            context.resources.getDimension(AvatarDimens.avatarBorderWidth)
        )
        // Fraction of the shorter side used as the corner radius; it is 0.28 when the attribute is
        // absent.
        radiusRatio = typedArray.getFloat(AvatarStyleable.radiusRatio, 0.28f)
        borderOffset = typedArray.getDimension(
            AvatarStyleable.borderOffset,
            context.resources.getDimension(AvatarDimens.avatarBorderWidth)
        )

        borderPaint.strokeWidth = borderWidth
        typedArray.recycle()
    }

    /**
     * Distance from the view edge to the middle of the stroke, which puts the stroke's inner edge
     * exactly borderOffset outside the view.
     */
    private val extraBorderSize: Float
        get() = borderOffset + borderWidth / 2f

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A null colour list, or a state with no entry, falls back to transparent, so nothing
        // visible is drawn.
        borderPaint.color = borderColor?.getColorForState(drawableState, Color.TRANSPARENT)
            ?: Color.TRANSPARENT

        canvas.drawRoundRect(
            borderRect,
            cornerRadius,
            cornerRadius,
            borderPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // For a 100×80 view with ratio 0.28, the clip radius is 80 × 0.28 = 22.4.
        outlineRadius = min(w, h) * radiusRatio

        val contentRect = Rect(0, 0, w, h)

        borderRect.set(contentRect)
        // The negative inset grows the rectangle on every side. With offset 2 and width 2,
        // extraBorderSize is 3, so 100×80 becomes 106×86 and cornerRadius is min(108, 88) × 0.28 =
        // 24.64.
        borderRect.inset(-extraBorderSize, -extraBorderSize)
        cornerRadius = min(
            (borderRect.width() + borderWidth),
            (borderRect.height() + borderWidth)
        ) * radiusRatio

        // A new provider is created on each resize so that it holds the current bounds.
        outlineProvider = RoundedAvatarOutlineProvider(contentRect, this)

        for (i in 0..childCount) {
            getChildAt(i)?.outlineProvider = outlineProvider
        }
    }

    class RoundedAvatarOutlineProvider(private val rect: Rect, private val layout: RoundedAvatarLayout) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(rect, layout.outlineRadius
            )
            outline.canClip()
        }
    }

    /**
     * Children added before the first size change get the provider from the loop in onSizeChanged
     * instead.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.clipToOutline = true
        outlineProvider?.also {
            child.outlineProvider = it
        }
    }
}
