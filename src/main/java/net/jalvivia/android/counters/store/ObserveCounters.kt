package net.jalvivia.android.counters.store

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Subscribes the listener to the counters until the owner is destroyed.
 */
fun observeCounters(store: CounterStore, owner: LifecycleOwner, types: Array<CounterType>, listener: () -> Unit) {
    types.forEach { store.subscribe(it, listener) }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            types.forEach { store.unsubscribe(it, listener) }
        }
    })
}
