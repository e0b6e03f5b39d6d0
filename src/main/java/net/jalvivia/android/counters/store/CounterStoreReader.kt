package net.jalvivia.android.counters.store

interface CounterStoreReader {

    /**
     * Blocks while the counter is fetched when no fresh value is held.
     */
    @Throws(CountersStoreException::class)
    fun readCounter(type: CounterType): Int
}
