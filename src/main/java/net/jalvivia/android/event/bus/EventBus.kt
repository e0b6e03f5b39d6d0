package net.jalvivia.android.event.bus

/**
 * Event bus: the subscribe half of EventBusRegistry plus publishing.
 */
interface EventBus : EventBusRegistry, EventBusPublisher {

  /**
   * Delivers the event to the observers subscribed to its class.
   */
  override fun <T> publish(event: T)
}
