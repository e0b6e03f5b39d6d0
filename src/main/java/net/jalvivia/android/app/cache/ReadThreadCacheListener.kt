/*
 * Reacts to each change of the cached ReadThread by invalidating the MESSAGES counter, the same
 * one MessagesCacheListener invalidates; the value is not inspected.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.models.cache.ReadThread
import net.jalvivia.android.cache.CacheListener
import net.jalvivia.android.counters.store.CounterType
import net.jalvivia.android.counters.store.CountersStoreInvalidator

internal class ReadThreadCacheListener(
    private val countersStoreInvalidator: CountersStoreInvalidator
) : CacheListener<ReadThread> {

    override fun onValueChanged(value: ReadThread) {
        countersStoreInvalidator.invalidate(CounterType.MESSAGES)
    }
}
