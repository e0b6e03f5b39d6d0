/*
 * Passes connectivity broadcasts on to another receiver after adding an extra that says whether
 * the device is connected.
 */
package net.jalvivia.android.utils.ui.views.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Hands each connectivity change on to the target with the "isNetworkAvailable" extra.
 */
class NetworkStateChangeReceiver(private val target: BroadcastReceiver) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The incoming intent is copied before the extra is added, so the broadcast's own intent
        // is left unchanged.
        target.onReceive(context, Intent(intent).putExtra("isNetworkAvailable", isConnected(context)))
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun isConnected(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the left side is null, which is not equal to true, so the
            // result is false.
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
