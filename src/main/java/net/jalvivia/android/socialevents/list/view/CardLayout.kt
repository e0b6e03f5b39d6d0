/*
 * Sizes a view from the screen width and three margin dimensions, then writes the result into its
 * existing layout params so the next layout pass uses it.
 */
package net.jalvivia.android.socialevents.list.view

import android.view.View
import android.view.ViewGroup
import net.jalvivia.android.socialevents.list.ListDimens

fun View.applyCardSize() {
    val resources = resources
    val cardWidth = Math.min(
        resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(ListDimens.marginSmall) * 2,
        resources.getDimensionPixelSize(ListDimens.marginLarge))/2
    val cardHeight = ((resources.displayMetrics.widthPixels -
            resources.getDimensionPixelSize(ListDimens.marginSmall) -
            resources.getDimensionPixelSize(ListDimens.marginMedium)).toFloat() / 1.3).toInt()

    // The cast throws if the view has no layout params yet, and reassigning them requests a new
    // layout.
    val params = layoutParams as ViewGroup.LayoutParams
    params.width = cardHeight
    params.height = cardWidth
    layoutParams = params
}
