package net.jalvivia.android.event.bus

/**
 *  Registry of the event listeners
 */
interface EventBusRegistry {

  /**
   * Subscribe to an Event of a specific class
   */
  fun <T> subscribe(clazz: Class<T>, observer: ((T) -> Unit))

  /**
   * Remove a listener of an Event of a specific class
   */
  fun <T> unsubscribe(clazz: Class<T>, observer: ((T) -> Unit))
}
