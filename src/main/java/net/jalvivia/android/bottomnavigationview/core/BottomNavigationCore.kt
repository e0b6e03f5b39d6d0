package net.jalvivia.android.bottomnavigationview.core

/**
 * Reloads the tabs and their counters; the result reaches the view state.
 */
interface BottomNavigationCore {
    fun refresh()
}
