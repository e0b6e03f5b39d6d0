/*
 * Starts loading a counter; loadCounter returns nothing, so results are delivered elsewhere.
 */
package net.jalvivia.android.counters.core

interface CountersInteractor {
    fun loadCounter()
}
