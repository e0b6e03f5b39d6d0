/*
 * Declares a single invalidate call for caches whose contents can be discarded.
 */
package net.jalvivia.android.savedsearches.store

interface InvalidatableCache {

    fun invalidate()

}
