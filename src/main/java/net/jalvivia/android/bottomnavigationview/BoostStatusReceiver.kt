/*
 * Broadcast receiver that calls onBoostActivated when it receives the boost-activated action. Its
 * companion builds the matching IntentFilter that is passed when registering it.
 */
package net.jalvivia.android.bottomnavigationview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

internal class BoostStatusReceiver(private val callback: BoostActivatedCallback) : BroadcastReceiver() {

    interface BoostActivatedCallback {
        fun onBoostActivated()
    }

    companion object BoostIntentFilterFactory {
        fun boostActivatedFilter() = IntentFilter("net.jalvivia.android.action.BOOST_ACTIVATED")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Null intents and any other action are ignored. The string here must stay equal to the
        // one in boostActivatedFilter.
        when (intent?.action) {
            "net.jalvivia.android.action.BOOST_ACTIVATED" -> callback.onBoostActivated()
        }
    }
}
