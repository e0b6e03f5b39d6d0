/*
 * Builder inflates a layout into a popup and lets the binder wire it up. show adds the view to the
 * container at full width. When the delay is positive, show posts a main-thread runnable that
 * calls dismiss. show and dismiss both cancel any pending runnable first, so calling show again
 * restarts the timer.
 */
package net.jalvivia.android.design

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * A view laid over the top of a container, removed again after a delay.
 */
class TopPopup private constructor(
    private val container: ViewGroup,
    private val delayMillis: Long,
    private val view: View,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { dismiss() }

    fun show() {
        // When the view is already attached, show only restarts the timer; a second addView of a
        // view that has a parent would throw.
        if (view.parent == null) {
            container.addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        handler.removeCallbacks(hide)
        // A delay of zero, which is the builder's default, keeps the popup up until dismiss is
        // called.
        if (delayMillis > 0) handler.postDelayed(hide, delayMillis)
    }

    fun dismiss() {
        handler.removeCallbacks(hide)
        container.removeView(view)
    }

    class Builder(private val container: ViewGroup) {
        private var delayMillis = 0L
        private var layoutId = 0
        private var binder: (TopPopup, View) -> Unit = { _, _ -> }

        fun setDelayMillis(delayMillis: Long) = apply { this.delayMillis = delayMillis }

        fun setContent(@LayoutRes layoutId: Int, binder: (TopPopup, View) -> Unit) = apply {
            this.layoutId = layoutId
            this.binder = binder
        }

        val popup: TopPopup
            get() {
                // Each read of popup inflates a new view and builds a new TopPopup around it.
                val view = LayoutInflater.from(container.context).inflate(layoutId, container, false)
                return TopPopup(container, delayMillis, view).also { binder(it, view) }
            }
    }
}
