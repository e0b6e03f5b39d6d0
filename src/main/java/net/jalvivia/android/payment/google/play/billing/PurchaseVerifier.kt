/*
 * Single-method check, which BillingRepository implements, of whether a purchase counts as
 * verified.
 */
package net.jalvivia.android.payment.google.play.billing

import com.android.billingclient.api.Purchase

fun interface PurchaseVerifier {
    fun isVerified(purchase: Purchase): Boolean
}
