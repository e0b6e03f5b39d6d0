/*
 * Clears the session store each time the observed lifecycle stops. The store comes from the
 * provider, which is called on the first access of state and then reused.
 */
package net.jalvivia.android.common.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SessionStateLifecycleObserver(stateProvider: () -> SessionStore) : LifecycleObserver {

    private val lazyState = lazy(stateProvider)
    val state: SessionStore by lazyState

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        state.clear()
    }

}
