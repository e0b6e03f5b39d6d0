/*
 * A LinearLayoutManager with a flag that, when cleared, makes it report that it cannot scroll in
 * either direction; the third constructor argument is passed through as LinearLayoutManager's
 * reverse-layout flag.
 */
package net.jalvivia.android.discover.ui.lists.horizontal

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager whose scrolling can be disabled and enabled again.
 */
internal class ScrollCancelableLinearLayoutManager(
    context: Context,
    orientationHorizontal: Int,
    b: Boolean
) :
    LinearLayoutManager(
        context,
        orientationHorizontal,
        b
    ) {

    private var scrollEnabled = true

    fun disableScroll() {
        scrollEnabled = false
    }

    fun enableScroll() {
        scrollEnabled = true
    }

    override fun canScrollHorizontally(): Boolean {
        // Both conditions must hold, so enabling the flag never adds scrolling that the
        // orientation does not allow.
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
