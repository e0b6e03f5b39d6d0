package net.jalvivia.android.utils.ui.views.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Before API 24: a NetworkStateChangeReceiver turns each connectivity change into an intent with
 * the "isNetworkAvailable" extra for the given receiver.
 */
class LegacyConnectivityMonitor(
    context: Context,
    receiver: BroadcastReceiver,
) : ConnectivityMonitor {

    private val context = context
    private val networkReceiver = NetworkStateChangeReceiver(receiver)

    @Suppress("DEPRECATION")
    override fun start() {
        context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun stop() {
        context.unregisterReceiver(networkReceiver)
    }
}
