package net.jalvivia.android.view

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

/**
 * Expand hit area of the view by using TouchDelegate
 */
fun View.expandViewHitArea(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    parentView: ViewGroup = parent as ViewGroup
) {
    // Posted so layout has run first; before layout, getHitRect gives an empty rect.
    parentView.post {
        applyTouchDelegate(left, top, right, bottom, parentView)
    }
}

private fun View.applyTouchDelegate(left: Int, top: Int, right: Int, bottom: Int, parentView: ViewGroup) {
    // This view's bounds in the parent's coordinates, grown below by the given margins.
    val parentHitRect = Rect().apply { getHitRect(this) }
    // the rect of the view touch area
    parentHitRect.left -= left
    parentHitRect.top -= top
    parentHitRect.right += right
    parentHitRect.bottom += bottom
    // extend the touch area of the view to hit the expand area
    parentView.touchDelegate = TouchDelegate(parentHitRect, this)
}
