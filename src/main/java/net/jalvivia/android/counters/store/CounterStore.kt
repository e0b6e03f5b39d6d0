/*
 * Combines reading and invalidation with per-type listener subscription and removal.
 */
package net.jalvivia.android.counters.store

interface CounterStore : CounterStoreReader, CountersStoreInvalidator {

    fun subscribe(type: CounterType, listener: () -> Unit)

    fun unsubscribe(type: CounterType, listener: () -> Unit)
}
