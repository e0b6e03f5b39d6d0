package net.jalvivia.android.counters.store

/**
 * Fetches the counters and writes them into the store.
 */
interface CountersUpdater {
    @Throws(CountersStoreException::class)
    fun update(type: CounterType)
}
