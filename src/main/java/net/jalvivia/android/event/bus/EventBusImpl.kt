/*
 * Keeps an immutable map from event class to callbacks and replaces the whole map on each
 * subscribe or unsubscribe; publish calls, in subscription order, only the callbacks stored under
 * the event's exact runtime class.
 */
package net.jalvivia.android.event.bus

import kotlin.collections.plus

/**
 * Basic implementation of EventBus
 */
class EventBusImpl : EventBus {

  /**
   * Keep list of listeners.
   */
  private var listeners: Map<Class<*>, List<Function1<*, Unit>>> = emptyMap()

  override fun <T> subscribe(clazz: Class<T>, observer: (T) -> Unit) {
    listeners = listeners.plus(clazz to (observersFor(clazz) + observer))
  }

  override fun <T> unsubscribe(clazz: Class<T>, observer: (T) -> Unit) {
    // Removes only the first equal callback.
    listeners = listeners.plus(clazz to (observersFor(clazz) - observer))
  }

  override fun <T> publish(event: T) {
    listeners[event!!::class.java]?.forEach { observer -> (observer as ((T) -> Unit))(event) }
  }

  private fun <T> observersFor(clazz: Class<T>) = listeners[clazz] ?: mutableListOf()
}
