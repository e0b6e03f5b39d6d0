/*
 * Reads one configured counter type from the counter store, logging any store failure.
 */
package net.jalvivia.android.members.list.common.repository

import net.jalvivia.android.counters.store.CounterStoreReader
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreException
import net.jalvivia.android.members.list.common.core.CounterRepository
import timber.log.Timber

class MemberCounterRepository(
    private val counterStoreReader: CounterStoreReader,
    private val counter: CounterType
) : CounterRepository {

    override fun count(): Int? =
        try {
            counterStoreReader.readCounter(counter)
        } catch (exception: CountersStoreException) {
            Timber.e(exception)
            // A CountersStoreException is logged and reported as 0, so callers get 0 instead of an
            // exception or null.
            0
        }
}
