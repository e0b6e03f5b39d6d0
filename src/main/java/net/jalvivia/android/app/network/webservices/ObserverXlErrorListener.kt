/*
 * Ties a MutableXlErrorListener to a lifecycle: on start it routes errors to the real listener,
 * and on stop it detaches it.
 */
package net.jalvivia.android.app.network.webservices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ObserverXlErrorListener(
  val listener: XlErrorListener,
  val mutable: MutableXlErrorListener
) : LifecycleObserver {
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    mutable.setDelegate(listener)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    mutable.setDelegate(null)
  }
}
