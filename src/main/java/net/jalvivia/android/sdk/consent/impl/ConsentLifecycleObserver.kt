/*
 * Ties a broadcast receiver to a lifecycle: it is registered on start and unregistered on stop, so
 * it hears broadcasts only while started. RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
 */
package net.jalvivia.android.sdk.consent.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ConsentLifecycleObserver(
    private val context: Context,
    private val receiver: BroadcastReceiver,
    private val intentFilter: IntentFilter
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        context.unregisterReceiver(receiver)
    }
}
