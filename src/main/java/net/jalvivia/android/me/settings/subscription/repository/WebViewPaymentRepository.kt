/*
 * Asks the payment service whether auto-renewal can be cancelled and wraps the answer in a
 * SettingsArc.
 */
package net.jalvivia.android.me.settings.subscription.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.me.settings.subscription.core.ARCancellationRepository
import net.jalvivia.android.me.settings.subscription.core.SettingsArc
import net.jalvivia.android.me.settings.subscription.core.SettingsSubscriptionException

/** Whether the pass's auto-renewal can still be cancelled (GET /payment/subscriptions/auto_renewal). */
class WebViewPaymentRepository(private val paymentService: PaymentService) : ARCancellationRepository {

    override fun getARCancellable(): SettingsArc? {
        val response = try {
            paymentService.getARCancellable()
        } catch (e: XlException) {
            throw SettingsSubscriptionException("Network error", e)
        }
        // Only an XlException is thrown. An unsuccessful response or an empty body gives null,
        // which SettingsSubscriptionPresenterImpl turns into no renewal links.
        return response.body?.takeIf { response.isSuccessful }?.let { SettingsArc(null, it.isCancellable) }
    }
}
