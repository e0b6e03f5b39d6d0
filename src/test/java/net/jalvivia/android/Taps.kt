package net.jalvivia.android

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The one view shown in [root]'s tree whose text or content description reads [label], as a user finds it on screen. */
fun labelled(root: View, label: String): View {
    fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())
    return all(root).filter { it.isShown && ((it as? TextView)?.text?.toString() == label || it.contentDescription?.toString() == label) }
        .singleOrNull() ?: throw AssertionError("no single control shown as \"$label\"")
}

/**
 * A finger's tap on [view] where it shows: brought on screen as a scroll would, then a press and a release at its
 * centre, given to its window, whose views hand them to the view under that point (another view drawn over it takes it).
 */
fun tap(view: View) {
    // A view just shown (a flipper's next page), or a window changed since its last layout (an image loaded) or laid out at
    // another size (a phone-size check), is laid out on the screen's next frames, at the window's size, before the view is
    // brought on screen: a layout that comes later (a late image's load) then no longer moves it off the screen.
    var frames = 0
    view.rootView.requestLayout()
    while ((view.rootView.isLayoutRequested || view.width == 0) && frames++ < 50) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    // That layout may start a scroll (a scroll view shrunk to the window keeps its focused child on screen, 250 ms): the
    // finger lands once it has ended, as a finger landing on a moving scroll view only stops it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also(view::getLocationInWindow)
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the control shown in [root]'s tree as [label]. */
fun tap(root: View, label: String) = tap(labelled(root, label))
