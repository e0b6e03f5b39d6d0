/*
 * Builds a rounded, white-on-colour TextView bubble once and shows it in a PopupWindow at screen
 * coordinates. show measures the label, shifts x by its width according to arrowDirection, and
 * puts the bubble's bottom offset pixels above offsetY. When cancelable, a tap on the label
 * dismisses it and the window is made outside-touchable.
 */
package net.jalvivia.android.design.coachmark

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import net.jalvivia.android.libs.design.system.DesignSystemColors

/**
 * A one-line tooltip bubble shown above a point of the screen, pointing at it from the side
 * given by arrowDirection.
 */
class CoachMark @JvmOverloads constructor(
    context: Context,
    @StringRes textResId: Int,
    @ColorRes backgroundColorResId: Int = DesignSystemColors.highlightTextColor,
    @DimenRes offsetResId: Int = 0,
    private val arrowDirection: Int = Gravity.START,
    cancelable: Boolean = true,
) {
    private val offset = if (offsetResId != 0) context.resources.getDimensionPixelOffset(offsetResId) else 0
    /**
     * 12 dp in pixels, used as the padding on every side and as the corner radius; at density 2.0
     * this is 24 px.
     */
    private val padding = (context.resources.displayMetrics.density * 12).toInt()

    private val label = TextView(context).apply {
        setText(textResId)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        setPadding(padding, padding, padding, padding)
        background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, backgroundColorResId))
            cornerRadius = padding.toFloat()
        }
    }

    private val popup = PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        isOutsideTouchable = cancelable
        isFocusable = false
        if (cancelable) label.setOnClickListener { dismiss() }
    }

    /**
     * Shows the bubble above the screen point (offsetX, offsetY): its start, end or centre sits on
     * the point's x depending on arrowDirection.
     */
    fun show(view: View, offsetX: Int, offsetY: Int) {
        // The label is measured without constraints so that measuredWidth and measuredHeight hold
        // its natural size before the position is computed.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = when (arrowDirection) {
            // END or RIGHT puts the label's end on offsetX. For CENTRE, offsetX 300 with a 200 px
            // label gives x 200, so the label spans 200 to 400.
            Gravity.END, Gravity.RIGHT -> offsetX - label.measuredWidth
            Gravity.CENTER, Gravity.CENTER_HORIZONTAL -> offsetX - label.measuredWidth / 2
            else -> offsetX
        }
        // y lifts the bubble by its height plus offset: offsetY 500, height 80 and offset 10 draw
        // it at 410.
        popup.showAtLocation(view, Gravity.NO_GRAVITY, x, offsetY - label.measuredHeight - offset)
    }

    fun dismiss() {
        popup.dismiss()
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        popup.setOnDismissListener(listener)
    }
}
