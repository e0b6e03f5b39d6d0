/*
 * Consumes a Play purchase by its token and suspends until the library answers.
 */
package net.jalvivia.android.payment.google.play.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class PurchaseConsumer(private val billingClient: BillingClient) {

    /**
     * The callback logs the order id with the response code, then resumes once, with true only for
     * an OK response.
     */
    suspend fun consume(purchase: Purchase): Boolean = suspendCoroutine { continuation ->
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
            Timber.tag("Payment").d("consume ${purchase.orderId}: ${result.responseCode}")
            continuation.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }
}
