package net.jalvivia.android.bottomnavigationview.repository

import net.jalvivia.android.counters.store.CounterStoreReader
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreException

/**
 * The counters shown on the tabs, read from the counter store; null when the store has none yet.
 */
class CounterRepositoryImpl(private val reader: CounterStoreReader) {

    fun count(type: CounterType): Int? = try {
        reader.readCounter(type)
    } catch (e: CountersStoreException) {
        null
    }
}
