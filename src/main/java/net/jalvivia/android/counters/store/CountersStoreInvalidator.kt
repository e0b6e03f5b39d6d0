/*
 * Marks one counter stale; CountersStoreImpl drops its value and notifies listeners.
 */
package net.jalvivia.android.counters.store

interface CountersStoreInvalidator {
    fun invalidate(type: CounterType)
}
