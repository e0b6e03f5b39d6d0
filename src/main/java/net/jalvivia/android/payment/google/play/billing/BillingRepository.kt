/*
 * Checks a Play purchase by sending one receipt per sku to the receipt service.
 */
package net.jalvivia.android.payment.google.play.billing

import com.android.billingclient.api.Purchase
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.payment.Receipt
import net.jalvivia.android.api.xl.models.payment.ReceiptRequest
import net.jalvivia.android.api.xl.services.ReceiptService
import timber.log.Timber

/** A purchase is verified when the server accepts its receipt. */
class BillingRepository(private val service: ReceiptService) : PurchaseVerifier {

    override fun isVerified(purchase: Purchase): Boolean = try {
        // all stops at the first rejected sku, so later skus are not sent; an empty sku list
        // counts as verified.
        purchase.skus.all { sku ->
            service.sendReceipt(ReceiptRequest(Receipt(sku, purchase.orderId, purchase.purchaseToken))).isSuccessful
        }
    } catch (e: XlException) {
        // An XlException from any send is logged and treated as not verified.
        Timber.tag("Payment").w(e)
        false
    }
}
