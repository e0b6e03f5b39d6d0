package net.jalvivia.android.counters.store

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.api.xl.models.apixl.interactions.InteractionsPostedEvent
import net.jalvivia.android.event.bus.EventBus

/**
 * While started, a posted interaction invalidates every counter.
 */
class CounterStoreEventBusObserver(
    private val store: () -> CounterStore,
    private val bus: () -> EventBus
) : DefaultLifecycleObserver {

    private val onPosted: (InteractionsPostedEvent) -> Unit = {
        val counterStore = store()
        CounterType.values().forEach(counterStore::invalidate)
    }

    override fun onStart(owner: LifecycleOwner) {
        bus().subscribe(InteractionsPostedEvent::class.java, onPosted)
    }

    override fun onStop(owner: LifecycleOwner) {
        bus().unsubscribe(InteractionsPostedEvent::class.java, onPosted)
    }
}
