/*
 * loadCounter hands the blocking readCounter call to the executor. postValue then delivers the
 * count to observers on the main thread, and the read-only liveData keeps the mutable source
 * hidden.
 */
package net.jalvivia.android.counters.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor
import net.jalvivia.android.counters.presentation.CountersViewState
import net.jalvivia.android.counters.store.CounterStoreReader
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreException

/** Reads one counter from the store off the main thread and posts it. */
class StoreCountersInteractor(
    private val store: CounterStoreReader,
    private val type: CounterType,
    private val executor: Executor
) : CountersInteractor {

    private val mutableLiveData = MutableLiveData<CountersViewState>()
    val liveData: LiveData<CountersViewState> = mutableLiveData

    override fun loadCounter() {
        executor.execute {
            try {
                // Several posts made before the main thread runs may coalesce, so observers then
                // see only the last value.
                mutableLiveData.postValue(CountersViewState.CountersLoaded(store.readCounter(type)))
            } catch (e: CountersStoreException) {
                // The counter keeps its last value.
            }
        }
    }
}
