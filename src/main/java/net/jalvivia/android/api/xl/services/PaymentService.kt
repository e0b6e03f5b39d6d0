/*
 * Declares the payment operations: asking for a payment URL, asking for a special-offer payment
 * URL, and reading, cancelling or reactivating the AR cancellation. Every method declares
 * XlException, so Java callers must handle it.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.accounts.arcancellation.ARCancellable
import net.jalvivia.android.api.xl.models.apixl.accounts.arcancellation.Reason
import net.jalvivia.android.api.xl.models.apixl.payment.PaymentUrl
import net.jalvivia.android.api.xl.models.apixl.payment.SpecialOffer
import net.jalvivia.android.api.xl.models.payment.PaymentInputEntity
import net.jalvivia.android.api.xl.models.payment.PaymentSpecialOfferInputEntity

interface PaymentService {

    @Throws(XlException::class)
    fun requestPaymentUrl(paymentInputEntity: PaymentInputEntity): ApiResponse<PaymentUrl>

    /**
     * The success and cancel URLs travel as separate arguments beside the input entity, so each
     * implementation decides how they reach the request.
     */
    @Throws(XlException::class)
    fun requestSpecialOfferPaymentUrl(paymentSpecialOfferInputEntity: PaymentSpecialOfferInputEntity, urlSuccess: String, urlCancel: String): ApiResponse<SpecialOffer>

    @Throws(XlException::class)
    fun cancelArCancellation(reason: String): ApiResponse<Void>

    @Throws(XlException::class)
    fun reactivateArCancellation(): ApiResponse<Void>

    @Throws(XlException::class)
    fun getARCancellable(): ApiResponse<ARCancellable>
}
