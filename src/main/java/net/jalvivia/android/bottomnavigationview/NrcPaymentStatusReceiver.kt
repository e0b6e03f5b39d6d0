/*
 * Broadcast receiver for the payment-OK action. It calls onPaymentOk only when the products extra
 * lists NRC_BOOST or NRC_INCOGNITO.
 */
package net.jalvivia.android.bottomnavigationview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

internal class NrcPaymentStatusReceiver(private val callback: PaymentOkCallback) : BroadcastReceiver() {

    interface PaymentOkCallback {
        fun onPaymentOk()
    }

    companion object PaymentIntentFilterFactory {
        fun paymentOkFilter() = IntentFilter("net.android.jalvivia.payment.OK")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != "net.android.jalvivia.payment.OK") {
            return
        }
        val products = intent.getStringArrayListExtra("net.android.jalvivia.payment.EXTRA_PRODUCTS")
        // A missing extra gives null, and comparing with true turns that into no callback.
        // Example: ["NRC_BOOST", "X"] fires the callback once, while ["X"] does not fire it.
        if (products?.any { it == "NRC_BOOST" || it == "NRC_INCOGNITO" } == true) {
            callback.onPaymentOk()
        }
    }
}
