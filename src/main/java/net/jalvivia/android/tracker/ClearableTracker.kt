/*
 * Contract for a tracker whose state can be wiped by calling clear.
 */
package net.jalvivia.android.tracker

interface ClearableTracker {
    fun clear()
}
