/*
 * Ties event bus subscriptions to onStart and onStop; the store and the bus are resolved through
 * their lambdas at each use rather than held.
 */
package net.jalvivia.android.counters.store

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.api.xl.models.apixl.interactions.InteractionsPostedEvent
import net.jalvivia.android.event.bus.EventBus
import net.jalvivia.android.websocket.api.MessageCounter

/**
 * While started, a posted interaction invalidates every counter, and the websocket's message
 * counter invalidates the messages counter.
 */
class CounterStoreEventBusObserver(
    private val store: () -> CounterStore,
    private val bus: () -> EventBus
) : DefaultLifecycleObserver {

    /**
     * Kept in fields so that onStop passes unsubscribe the very instances that onStart gave to
     * subscribe.
     */
    private val onPosted: (InteractionsPostedEvent) -> Unit = {
        val counterStore = store()
        CounterType.values().forEach(counterStore::invalidate)
    }

    /**
     * Only invalidates the messages counter; the event's payload is not read.
     */
    private val onMessageCounter: (MessageCounter) -> Unit = { store().invalidate(CounterType.MESSAGES) }

    override fun onStart(owner: LifecycleOwner) {
        bus().subscribe(InteractionsPostedEvent::class.java, onPosted)
        bus().subscribe(MessageCounter::class.java, onMessageCounter)
    }

    override fun onStop(owner: LifecycleOwner) {
        bus().unsubscribe(InteractionsPostedEvent::class.java, onPosted)
        bus().unsubscribe(MessageCounter::class.java, onMessageCounter)
    }
}
