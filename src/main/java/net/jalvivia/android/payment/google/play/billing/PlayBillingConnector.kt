/*
 * Owns a single BillingClient, creating it on the first startConnection with the assigned
 * purchasesUpdatedListener and pending purchases enabled. Later calls reuse that client until
 * endConnection clears it. The setup result is routed through BillingConnectionListener to a
 * connected, not-available or error callback.
 */
package net.jalvivia.android.payment.google.play.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import timber.log.Timber

class PlayBillingConnector : BillingFlow {

    /**
     * Read only when a client is built, so assigning it later does not affect an existing client.
     */
    lateinit var purchasesUpdatedListener: PurchasesUpdatedListener

    /**
     * Null before the first startConnection and after endConnection.
     */
    private var billingClient: BillingClient? = null

    override fun getBillingClient(): BillingClient? = billingClient

    /**
     * A repeated call reconnects the existing client with the new callbacks instead of building
     * another one.
     */
    override fun startConnection(
        activity: Activity,
        callback: () -> Unit,
        error: () -> Unit,
        notAvailable: () -> Unit
    ) {
        (
                billingClient
                    ?: BillingClient.newBuilder(activity)
                        .setListener(purchasesUpdatedListener)
                        .enablePendingPurchases()
                        .build()
                        .also { billingClient = it }
                ).startConnection(BillingConnectionListener(callback, notAvailable, error))
    }

    override fun endConnection() {
        billingClient?.endConnection()
        // Clearing the field makes the next startConnection build a fresh client and makes
        // getBillingClient return null.
        billingClient = null
    }

    /**
     * startConnection reorders its callbacks to match this constructor's order: connected, not
     * available, error.
     */
    class BillingConnectionListener(
        private val onConnected: () -> Unit,
        private val onNotAvailable: () -> Unit,
        private val onError: () -> Unit,
    ) : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            Timber.tag("Payment").d("startConnection:${billingResult.responseCode}: ${billingResult.debugMessage}")
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    onConnected()
                }

                // Both of these codes count as not available. Every other non-OK code goes to
                // onError.
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                    Timber.tag("Payment").w("${billingResult.responseCode}: not available")
                    onNotAvailable()
                }

                else -> {
                    Timber.tag("Payment").w("${billingResult.responseCode}: connection failed ")
                    onError()
                }
            }
        }

        /**
         * A disconnect is only logged: no callback fires and no reconnection is attempted.
         */
        override fun onBillingServiceDisconnected() {
            Timber.tag("Payment").d("disconnected")
        }
    }
}
