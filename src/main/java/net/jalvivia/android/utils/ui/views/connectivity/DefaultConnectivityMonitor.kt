package net.jalvivia.android.utils.ui.views.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * API 24 and later deliver connectivity changes only to receivers registered at run time, so the
 * receiver is registered for them between start and stop.
 */
class DefaultConnectivityMonitor(
    private val context: Context,
    private val receiver: BroadcastReceiver,
) : ConnectivityMonitor {

    @Suppress("DEPRECATION")
    override fun start() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun stop() {
        context.unregisterReceiver(receiver)
    }
}
