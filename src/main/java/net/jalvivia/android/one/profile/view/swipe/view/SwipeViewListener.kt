package net.jalvivia.android.one.profile.view.swipe.view

/**
 * Receives swipe state from its caller. Each call replaces the previously set value.
 */
interface SwipeViewListener {
    fun setCurrentIndex(currentIndex: Int)
    fun setPosition(position: Int)
    fun setOffset(offset: Float)
    fun setAlpha(offset: Float)
    fun setSwipeEnabled(enabled: Boolean, position: Int, animate: Boolean)
    fun setSwipeVisible(visibility: Boolean, adapterSize: Int, animate: Boolean)
    fun reset()
    fun showEmpty()
}
