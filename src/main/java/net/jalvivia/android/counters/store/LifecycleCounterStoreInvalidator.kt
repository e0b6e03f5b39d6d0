package net.jalvivia.android.counters.store

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Each time the owner starts again, the counters are read afresh.
 */
class LifecycleCounterStoreInvalidator(private val store: () -> CountersStoreInvalidator) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        val invalidator = store()
        CounterType.values().forEach(invalidator::invalidate)
    }
}
