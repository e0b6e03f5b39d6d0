/*
 * EmptyFeedFragment calls onClick just before it opens the online swipe stack.
 */
package net.jalvivia.android.activities.empty.feed

interface EmptyFeedClickListener {
    fun onClick()
}
