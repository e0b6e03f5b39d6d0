/*
 * Runs the swipe stack over a PagerAdapter while keeping one card alive at a time. showCurrent
 * instantiates the item at position, and swipe destroys it, advances position and instantiates the
 * next. Each instantiate or destroy is wrapped in startUpdate and finishUpdate.
 */
package net.jalvivia.android.one.profile.view.swipe.view

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import kotlin.math.abs

/**
 * The swipe stack: shows the adapter's card at the current position in this container and moves
 * to the next card on a horizontal fling (right = like, left = pass) or on startRight/startLeft.
 * The listener gets the swiped card's position; a fling reports swiped = true, fromUser = false,
 * a started swipe reports swiped = changeView, fromUser = inverse.
 */
class GestureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var adapter: PagerAdapter? = null
    private var listener: SwipeViewListener? = null
    private var position = 0
    /**
     * Holds the object that instantiateItem returned for the card at position, so that destroyItem
     * can be given it; it is null when no card is shown.
     */
    private var current: Any? = null
    private var gestureEnabled = true

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            current?.let { item ->
                adapter?.run {
                    startUpdate(this@GestureView)
                    destroyItem(this@GestureView, position, item)
                    finishUpdate(this@GestureView)
                }
            }
            // Any data-set change, even one that only appends, restarts the stack at position 0,
            // so cards that were already swiped are shown again.
            current = null
            position = 0
            showCurrent()
        }
    }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down keeps GestureDetector tracking the gesture, so that its fling can be
        // reported.
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only mostly horizontal flings swipe: velocityX -900 with velocityY 300 is a left
            // swipe, while velocityX 1200 with velocityY -1500 is left to the card.
            if (abs(velocityX) <= abs(velocityY)) return false
            swipe(velocityX > 0, swiped = true, fromUser = false)
            return true
        }
    })

    fun setAdapter(pagerAdapter: PagerAdapter) {
        adapter?.unregisterDataSetObserver(observer)
        adapter = pagerAdapter
        pagerAdapter.registerDataSetObserver(observer)
        position = 0
        showCurrent()
    }

    fun setSwipeActionListener(swipeListener: SwipeViewListener) {
        listener = swipeListener
    }

    /**
     * Only touch handling reads this flag; startRight and startLeft still swipe while it is false.
     */
    fun setEnableGesture(enabled: Boolean) {
        gestureEnabled = enabled
    }

    fun getCurrentViewPosition(): Int = position

    fun startRight(delay: Long = 0, changeView: Boolean, inverse: Boolean) {
        // postDelayed runs the swipe later on the UI thread even at delay 0, so position has not
        // changed yet when this returns.
        postDelayed({ swipe(true, changeView, inverse) }, delay)
    }

    fun startLeft(delay: Long = 0, changeView: Boolean, inverse: Boolean) {
        postDelayed({ swipe(false, changeView, inverse) }, delay)
    }

    // The down is seen but left to the card (its buttons, its scroll); only a fling is taken from it.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        gestureEnabled && detector.onTouchEvent(ev) && ev.actionMasked != MotionEvent.ACTION_DOWN

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureEnabled && detector.onTouchEvent(event)

    private fun swipe(right: Boolean, swiped: Boolean, fromUser: Boolean) {
        val pagerAdapter = adapter ?: return
        // Once position reaches count, further swipes do nothing and fire no callbacks.
        if (position >= pagerAdapter.count) return
        // With 3 cards and position 2, the listener is told 2, nothing is shown at 3, and
        // showEmpty follows.
        val swipedPosition = position
        pagerAdapter.startUpdate(this)
        current?.let { pagerAdapter.destroyItem(this, swipedPosition, it) }
        current = null
        pagerAdapter.finishUpdate(this)
        position++
        showCurrent(pagerAdapter)
        if (right) {
            listener?.onSwipeRight(swiped, swipedPosition, fromUser)
        } else {
            listener?.onSwipeFav(swiped, swipedPosition, fromUser)
        }
        if (position >= pagerAdapter.count) listener?.showEmpty()
    }

    private fun showCurrent(pagerAdapter: PagerAdapter? = adapter) {
        if (pagerAdapter == null || position >= pagerAdapter.count) return
        pagerAdapter.startUpdate(this)
        current = pagerAdapter.instantiateItem(this, position)
        pagerAdapter.finishUpdate(this)
        listener?.setCurrentIndex(position)
    }
}
