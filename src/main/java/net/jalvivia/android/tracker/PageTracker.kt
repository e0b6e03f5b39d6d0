/*
 * Contract for recording a view of a named page.
 */
package net.jalvivia.android.tracker

interface PageTracker {
    fun trackPage(page: String)
}
