package net.jalvivia.android.event.bus

/**
 * Event bus: the subscribe half of EventBusRegistry plus publishing.
 */
interface EventBus : EventBusRegistry {

  /**
   * Delivers the event to the observers subscribed to its class.
   */
  fun <T> publish(event: T)
}
