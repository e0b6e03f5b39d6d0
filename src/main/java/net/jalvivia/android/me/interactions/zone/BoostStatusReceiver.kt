/*
 * Forwards one broadcast action to its listener and ignores any other action or a null intent;
 * intentFilter builds the matching filter for registration.
 */
package net.jalvivia.android.me.interactions.zone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Tells the Me tab that the boost card activated a boost. */
class BoostStatusReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onBoostStatusChanged()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == ACTION_BOOST_ACTIVATED) listener.onBoostStatusChanged()
    }

    companion object {
        /**
         * Private, so registration inside this code goes through intentFilter.
         */
        private const val ACTION_BOOST_ACTIVATED = "net.jalvivia.android.action.BOOST_ACTIVATED"

        fun intentFilter() = IntentFilter(ACTION_BOOST_ACTIVATED)
    }
}
