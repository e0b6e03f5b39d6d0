/*
 * Contract for a tracker whose state can be reset by calling reset.
 */
package net.jalvivia.android.tracker

interface ResettableTracker {

    fun reset()
}
