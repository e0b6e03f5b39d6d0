package net.jalvivia.android

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/** Lays the window of [view] out at phone size (1080×1920 pixels), as the screen shows it; returns the window's root. */
fun atPhoneSize(view: View): View = view.rootView.apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** Each of [views] is shown with a width and a height, and none lies on another: their rectangles in the window don't intersect. */
fun assertApart(vararg views: View) {
    fun name(view: View) = (view as? TextView)?.text?.let { "\"$it\"" } ?: view.javaClass.simpleName
    val rects = views.map { view -> IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) } }
    views.forEachIndexed { i, view -> assertTrue("${name(view)} is not shown with a size: ${rects[i]}", view.isShown && !rects[i].isEmpty) }
    for (i in rects.indices) for (j in i + 1 until rects.size) {
        assertFalse("${name(views[i])} ${rects[i]} lies on ${name(views[j])} ${rects[j]}", Rect.intersects(rects[i], rects[j]))
    }
}
