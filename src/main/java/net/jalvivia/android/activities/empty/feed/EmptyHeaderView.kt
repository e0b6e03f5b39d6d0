/*
 * A vertical, centred header built in code: a title, a subtitle, and a button that is hidden until
 * a label is set. setData fills the texts and shows the button for any non-null label. setTheme
 * copies only the background from a style. The three calls are independent.
 */
package net.jalvivia.android.activities.empty.feed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes

/**
 * The header of an empty list: a title, a subtitle and an optional call to action.
 */
class EmptyHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Text size 18 is in sp, the unit the TextView textSize setter uses.
     */
    private val titleView = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }
    private val subtitleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val ctaButton = Button(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(titleView)
        addView(subtitleView)
        // Without wrap-content params, a vertical LinearLayout would stretch the button to full
        // width.
        addView(ctaButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Takes the style's background for the header. */
    fun setTheme(@StyleRes style: Int) {
        // If the style has no background, getDrawable returns null and the current background
        // stays.
        val values = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.background))
        values.getDrawable(0)?.let { background = it }
        values.recycle()
    }

    fun setData(title: String, subtitle: String, ctaLabel: String? = null) {
        titleView.text = title
        subtitleView.text = subtitle
        ctaButton.text = ctaLabel
        // An empty label still shows the button. Only null hides it.
        ctaButton.visibility = if (ctaLabel == null) GONE else VISIBLE
    }

    fun setOnClickCtaListener(listener: () -> Unit) {
        // Replaces any earlier listener.
        ctaButton.setOnClickListener { listener() }
    }
}
