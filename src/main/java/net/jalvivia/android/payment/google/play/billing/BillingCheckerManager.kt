/*
 * Checks the Play Billing client's existing subscriptions and one-time purchases in the background
 * and passes the ones that qualify to a callback. BillingCheckerManager hands connection handling
 * to a PlayBillingConnector, so checkPurchases only works after startConnection has created a
 * client. Each purchase is processed in its own IO coroutine. Acknowledged purchases go straight
 * to the callback. Others must pass the PurchaseVerifier and be in the PURCHASED state.
 * Subscriptions use a callback that does nothing, and in-app purchases are passed to
 * PurchaseConsumer.consume.
 */
package net.jalvivia.android.payment.google.play.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class BillingCheckerManager(
    private val verifier: PurchaseVerifier,
    private val base: PlayBillingConnector = PlayBillingConnector()
) : BillingFlow by base {

    /**
     * This must run before any startConnection call, because the connector reads this lateinit
     * listener when it builds the client and would throw if it were unset.
     */
    init {
        // Purchase updates are ignored; existing purchases are handled through checkPurchases
        base.purchasesUpdatedListener = PurchasesUpdatedListener { _, _ -> }
    }

    fun checkPurchases() {
        // Returns without doing anything when no client exists, which is the case before
        // startConnection or after endConnection.
        val billingClient = getBillingClient() ?: return
        GlobalScope.launch(Dispatchers.IO) {
            // Subscriptions get the default empty callback, so they are only logged and, if
            // unacknowledged, verified.
            checkPurchasesByType(billingClient, "subs")
            val purchaseConsumer = PurchaseConsumer(billingClient)
            checkPurchasesByType(billingClient, "inapp", purchaseConsumer::consume)
        }
    }

    private fun checkPurchasesByType(
        billingClient: BillingClient,
        productType : String,
        onPurchase: suspend (Purchase) -> Unit = {}
    ) {
        val purchasesResult = billingClient.queryPurchases(productType)
        val billingResult = purchasesResult.billingResult
        val purchases = purchasesResult.purchasesList
        Timber.tag("Payment").d("checkPurchasesByType($productType):${billingResult.responseCode}: ${billingResult.debugMessage} ${purchases?.size ?: "none"}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A non-OK response or a null list skips every purchase. Each purchase is launched
            // separately, so purchases may be handled concurrently and after this method returns.
            purchases?.forEach { purchase ->
                handlePurchase(purchase, onPurchase)
            }
        }
    }

    private fun handlePurchase(purchase: Purchase,  onPurchase: suspend (Purchase) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            Timber.tag("Payment").d("Handling purchase: $purchase")
            // Acknowledged purchases skip both verification and the purchase-state check.
            if (purchase.isAcknowledged) {
                onPurchase(purchase)
            } else {
                Timber.tag("Payment").d("Verifying purchase: ${purchase.orderId}")
                if (verifier.isVerified(purchase)) {
                    Timber.tag("Payment").d("Purchase verified: ${purchase.orderId}")
                    // A verified purchase that is still pending is ignored and does not reach the
                    // callback.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        onPurchase(purchase)
                    }
                }
            }
        }
    }

}
