/*
 * Declares the callbacks a swipe view uses to report index, position, drag offset and alpha, right
 * or fav swipes, resets and an empty stack.
 */
package net.jalvivia.android.one.profile.view.swipe.view

interface SwipeViewListener {
    fun setCurrentIndex(currentIndex: Int)
    fun setPosition(position: Int)
    fun setOffset(offset: Float)
    fun setAlpha(offset: Float)
    fun onSwipeRight(swiped: Boolean, position: Int, fromUser: Boolean)
    fun onSwipeFav(swiped: Boolean, position: Int, fromUser: Boolean)
    fun reset()
    fun showEmpty()
}
