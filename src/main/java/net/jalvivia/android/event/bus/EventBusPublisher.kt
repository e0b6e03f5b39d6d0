package net.jalvivia.android.event.bus

/**
 * The publishing half of the event bus.
 */
interface EventBusPublisher {
    fun <T> publish(event: T)
}
