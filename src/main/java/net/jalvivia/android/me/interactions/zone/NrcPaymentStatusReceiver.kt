/*
 * Calls its listener for one broadcast action only and ignores any other action or a null intent;
 * intentFilter builds the matching filter.
 */
package net.jalvivia.android.me.interactions.zone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Tells the Me tab that a checkout ended with a payment. */
class NrcPaymentStatusReceiver(private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onNrcPaymentStatusChanged()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == ACTION_PAYMENT_OK) listener.onNrcPaymentStatusChanged()
    }

    companion object {
        /**
         * Only this exact string matches, and it differs from BoostStatusReceiver's action.
         */
        private const val ACTION_PAYMENT_OK = "net.android.jalvivia.payment.OK"

        fun intentFilter() = IntentFilter(ACTION_PAYMENT_OK)
    }
}
