/*
 * Declares a single call that drops whatever a cache currently holds.
 */
package net.jalvivia.android.savedsearches.store

interface CacheInvalidator {
    fun invalidate()
}
