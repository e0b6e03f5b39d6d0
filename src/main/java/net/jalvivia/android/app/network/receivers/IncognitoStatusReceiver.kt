package net.jalvivia.android.app.network.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tells its listener when the incognito mode is switched on or off (the broadcasts of the Me
 * tab's incognito screen).
 */
class IncognitoStatusReceiver(private val listener: IncognitoListener) : BroadcastReceiver() {

    interface IncognitoListener {
        fun onIncognitoEnabled()
        fun onIncognitoDisabled()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            ACTION_ENABLE -> listener.onIncognitoEnabled()
            ACTION_DISABLE -> listener.onIncognitoDisabled()
        }
    }

    companion object {
        private const val ACTION_ENABLE = "ACTION_ENABLE_INCOGNITO"
        private const val ACTION_DISABLE = "ACTION_DISABLE_INCOGNITO"

        @JvmStatic
        fun enabledIntentFilter() = IntentFilter(ACTION_ENABLE)

        @JvmStatic
        fun disabledIntentFilter() = IntentFilter(ACTION_DISABLE)
    }
}
