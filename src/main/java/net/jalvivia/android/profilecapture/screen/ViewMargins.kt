/*
 * Sets a view's top margin so its content sits around the vertical middle of the window. It takes
 * half the display height and subtracts the header and content offsets. If no WindowManager is
 * available, it returns early and leaves the margins unchanged.
 */
package net.jalvivia.android.profilecapture.screen

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import net.jalvivia.android.profilecapture.R

fun View.centerVerticallyInWindow() {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    val windowHeight = windowManager?.let {
        val sizePoint = Point()
        it.defaultDisplay.getSize(sizePoint)
        sizePoint.y
    } ?: return


    // This cast throws ClassCastException if the parent supplies layout params without margins.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    // For example, a height of 1920 with offsets of 200 and 100 gives 960 - 300 = 660 px.
    val newTopMargin = windowHeight / 2 -
            context.resources.getDimensionPixelOffset(R.dimen.screen_header_offset) -
            context.resources.getDimensionPixelOffset(R.dimen.screen_content_offset)
    lp.setMargins(lp.leftMargin, newTopMargin, lp.rightMargin, lp.bottomMargin)
}
