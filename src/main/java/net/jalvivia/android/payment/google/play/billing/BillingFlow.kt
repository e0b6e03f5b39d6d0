/*
 * Contract for the Play connection that BillingClient drives. Type maps the two product kinds to
 * the library's sku type strings used in SkuDetailsParams.
 */
package net.jalvivia.android.payment.google.play.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient

interface BillingFlow {

    fun getBillingClient(): BillingClient?

    fun startConnection(activity: Activity, callback: () -> Unit, error: () -> Unit, notAvailable: () -> Unit)

    fun endConnection()

    enum class Type(val skuType: String) {
        INAPP(BillingClient.SkuType.INAPP),
        SUBS(BillingClient.SkuType.SUBS)
    }
}
