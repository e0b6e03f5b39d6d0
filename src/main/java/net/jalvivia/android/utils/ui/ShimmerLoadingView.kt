package net.jalvivia.android.utils.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvivia.android.R

/**
 * Grey placeholder that pulses while it is attached and visible, standing for content being loaded.
 */
open class ShimmerLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val pulse = shimmerAnimator(this)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.design_placeholder))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulse.start()
    }

    override fun onDetachedFromWindow() {
        pulse.cancel()
        super.onDetachedFromWindow()
    }
}

/**
 * Alpha going from full to 40% and back, repeated until cancelled.
 */
internal fun shimmerAnimator(view: View): ValueAnimator =
    ValueAnimator.ofFloat(1f, 0.4f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { view.alpha = it.animatedValue as Float }
    }
