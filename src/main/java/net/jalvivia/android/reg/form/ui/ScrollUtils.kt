package net.jalvivia.android.reg.form.ui

import android.view.View
import androidx.core.widget.NestedScrollView

/** Scrolls the registration conversation once the newest bubble is laid out. */
object ScrollUtils {

    @JvmStatic
    fun scrollToBottom(scrollView: NestedScrollView) {
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    @JvmStatic
    fun scrollTo(scrollView: NestedScrollView) {
        scrollView.post { scrollView.smoothScrollTo(0, scrollView.getChildAt(0)?.bottom ?: 0) }
    }
}
