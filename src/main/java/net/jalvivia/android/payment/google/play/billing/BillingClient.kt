/*
 * Runs one Play purchase at a time. start opens the connection, and purchase looks up a single
 * sku's details and launches the billing flow. The listener set in init then turns the flow's
 * result into onPurchase, onCancel or onError. The sku of the latest purchase call is kept so that
 * the cancel and error callbacks can name it.
 */
package net.jalvivia.android.payment.google.play.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams

/** The checkout's Play purchase: one sku at a time, its outcome handed to the callbacks. */
class BillingClient(
    private val onPurchase: (PurchaseResult) -> Unit,
    private val onCancel: (String?) -> Unit,
    private val onError: (String?) -> Unit,
    private val connector: PlayBillingConnector = PlayBillingConnector()
) {

    data class PurchaseResult(val sku: String, val token: String)

    private var sku: String? = null

    init {
        connector.purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
            when (result.responseCode) {
                // An OK update may carry several purchases, each with several skus; onPurchase
                // fires once per sku, reusing that purchase's token.
                BillingResponseCode.OK -> purchases?.forEach { purchase ->
                    purchase.skus.forEach { onPurchase(PurchaseResult(it, purchase.purchaseToken)) }
                }
                BillingResponseCode.USER_CANCELED -> onCancel(sku)
                else -> onError(sku)
            }
        }
    }

    fun start(activity: Activity, onStart: () -> Unit, onFailed: () -> Unit, onUnavailable: () -> Unit) =
        connector.startConnection(activity, onStart, onFailed, onUnavailable)

    fun purchase(activity: Activity, sku: String, type: BillingFlow.Type) {
        // With no connected client the call fails at once through onError, before sku is recorded.
        val client = connector.getBillingClient() ?: return onError(sku)
        this.sku = sku
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(type.skuType).build()
        client.querySkuDetailsAsync(params) { result, details ->
            val skuDetails = details?.firstOrNull { it.sku == sku }
            // A detail list that lacks the requested sku also counts as failure.
            if (result.responseCode != BillingResponseCode.OK || skuDetails == null) {
                onError(sku)
            } else if (client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
                    .responseCode != BillingResponseCode.OK) {
                onError(sku)
            }
        }
    }

    fun release() = connector.endConnection()
}
