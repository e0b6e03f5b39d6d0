package net.jalvivia.android.counters.store

import java.util.concurrent.Executor

/**
 * Holds the last fetched value of each counter. An invalidated or never read counter is fetched by
 * its updater on the next read; listeners of a counter are called on the callback executor when it
 * changes or is invalidated.
 */
class CountersStoreImpl(private val callbackExecutor: Executor) : CountersStore {

    private val counts = mutableMapOf<CounterType, Int>()
    private val updaters = mutableMapOf<CounterType, CountersUpdater>()
    private val listeners = mutableMapOf<CounterType, List<() -> Unit>>()

    fun addUpdater(updater: CountersUpdater, vararg types: CounterType) {
        synchronized(this) { types.forEach { updaters[it] = updater } }
    }

    override fun readCounter(type: CounterType): Int {
        synchronized(this) { counts[type] }?.let { return it }
        val updater = synchronized(this) { updaters[type] }
            ?: throw CountersStoreException("No updater for $type")
        updater.update(type)
        return synchronized(this) { counts[type] } ?: throw CountersStoreException("No value for $type")
    }

    fun update(type: CounterType, count: Int) {
        val changed = synchronized(this) { counts.put(type, count) != count }
        if (changed) notify(type)
    }

    override fun invalidate(type: CounterType) {
        synchronized(this) { counts.remove(type) }
        notify(type)
    }

    override fun subscribe(type: CounterType, listener: () -> Unit) {
        synchronized(this) { listeners[type] = listeners[type].orEmpty() + listener }
    }

    override fun unsubscribe(type: CounterType, listener: () -> Unit) {
        synchronized(this) { listeners[type] = listeners[type].orEmpty() - listener }
    }

    private fun notify(type: CounterType) {
        val toCall = synchronized(this) { listeners[type].orEmpty() }
        toCall.forEach { listener -> callbackExecutor.execute { listener() } }
    }
}
