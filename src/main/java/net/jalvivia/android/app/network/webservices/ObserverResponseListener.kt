/*
 * Ties a MutableResponseListener to a lifecycle: on start it routes responses to the real
 * listener, and on stop it detaches it.
 */
package net.jalvivia.android.app.network.webservices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ObserverResponseListener<T>(
  val listener: ResponseListener<T>,
  val mutable: MutableResponseListener<T>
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
