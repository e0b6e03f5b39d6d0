package net.jalvivia.android.me.interactions.zone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Tells the Me tab that the incognito card switched incognito on or off. */
class IncognitoStatusReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onIncognitoEnabled()
        fun onIncognitoDisabled()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            ACTION_ENABLE_INCOGNITO -> listener.onIncognitoEnabled()
            ACTION_DISABLE_INCOGNITO -> listener.onIncognitoDisabled()
        }
    }

    companion object {
        private const val ACTION_ENABLE_INCOGNITO = "ACTION_ENABLE_INCOGNITO"
        private const val ACTION_DISABLE_INCOGNITO = "ACTION_DISABLE_INCOGNITO"

        fun enabledIntentFilter() = IntentFilter(ACTION_ENABLE_INCOGNITO)

        fun disabledIntentFilter() = IntentFilter(ACTION_DISABLE_INCOGNITO)
    }
}
