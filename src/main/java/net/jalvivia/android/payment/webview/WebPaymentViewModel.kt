/*
 * Turns payment arguments from a Bundle into a LiveData state that holds either a pair of payment
 * URLs or Cancelled. getUrl chooses the special-offer path or the product path by checking whether
 * the offer code key is present. It runs the request on the IO context, then posts the result on
 * the main context. Both builders read required strings, add the current cookie consent, call
 * PaymentService and derive a redirect URL from the one returned.
 */
package net.jalvivia.android.payment.webview

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.payment.PaymentInputEntity
import net.jalvivia.android.api.xl.models.payment.PaymentSpecialOfferInputEntity
import net.jalvivia.android.api.xl.services.PaymentService
import net.jalvivia.android.common.tracking.PrivacyTrackerData
import timber.log.Timber

class WebPaymentViewModel(
    private val ioContext: CoroutineContext,
    private val mainContext: CoroutineContext,
    private val service: PaymentService,
    private val trackingProvider: () -> PrivacyTrackerData,
    private val mutableLiveData: MutableLiveData<WebPaymentResult> = MutableLiveData()
) : ViewModel() {

    /**
     * Read-only view of mutableLiveData; observers receive each result that getUrl posts.
     */
    val state: LiveData<WebPaymentResult> = mutableLiveData

    /**
     * Each call launches a new job and earlier ones are not cancelled, so overlapping calls post
     * their results in the order they finish.
     */
    fun getUrl(bundle: Bundle, urls: Urls): Job =
        viewModelScope.launch(ioContext) {
            val result =
                if (isSpecialOffer(bundle))
                    buildSpecialOfferUrl(bundle, urls)
                else buildProductUrl(bundle, urls)

            // LiveData.value may only be set on the main thread, so the result is handed to
            // mainContext rather than assigned from the IO coroutine.
            viewModelScope.launch(mainContext) { mutableLiveData.value = result }
        }

    private fun buildProductUrl(args: Bundle, urls: Urls): WebPaymentResult = try {
        val productType = args.getString("EXTRA_PRODUCT_TYPE")
            ?: throw IllegalArgumentException("No product type")

        val actionCode = args.getString("EXTRA_ACTION_CODE")
            ?: throw IllegalArgumentException("No action code ")

        val isGoogleBillingAvailable: Boolean =
            args.getBoolean("EXTRA_GOOGLE_BILLING_AVAILABLE", false)
        // Consent is read when the request is made, so a change made after this view model was
        // built is still sent.
        val cookiesConsent = trackingProvider().cookie_policy

        val response = service.requestPaymentUrl(
            PaymentInputEntity(
                productType,
                urls.success,
                urls.cancel,
                actionCode,
                isGoogleBillingAvailable,
                cookiesConsent.advertising,
                cookiesConsent.analytics,
                cookiesConsent.source
            )
        )
        if (response.isSuccessful) {
            // The returned URL is kept as it is and paired with a copy whose path has every
            // "/payment/" replaced by "/payment/redirect/", so /payment/abc becomes
            // /payment/redirect/abc. A path without that segment is left unchanged, and a null
            // body or URL falls through to Cancelled.
            response.body?.url?.let {
                WebPaymentResult.Success(
                    it,
                    Uri.parse(it).let { uri ->
                        uri.buildUpon()
                            .path(uri.path?.replace("/payment/", "/payment/redirect/"))
                            .build()
                            .toString()
                    }
                )
            }
        } else null
    } catch (exception: IllegalArgumentException) {
        // Only these two exception types are mapped to Cancelled; any other exception from the
        // service propagates out of the coroutine.
        Timber.e(exception)
        null
    } catch (exception: XlException) {
        Timber.w(exception)
        null
    } ?: WebPaymentResult.Cancelled

    private fun buildSpecialOfferUrl(args: Bundle, urls: Urls): WebPaymentResult =
        try {
            val code: String = args.getString("EXTRA_SPECIAL_OFFER_CODE")
                ?: throw IllegalArgumentException("No code")
            val expirationDate = args.getString("EXTRA_EXPIRATION_DATE")
                ?: throw IllegalArgumentException("No expiration date ")
            val actionCode = args.getString("EXTRA_ACTION_CODE")
                ?: throw IllegalArgumentException("No action code ")
            val isGoogleBillingAvailable: Boolean =
                args.getBoolean("EXTRA_GOOGLE_BILLING_AVAILABLE", false)
            val cookiesConsent = trackingProvider().cookie_policy

            val response = service.requestSpecialOfferPaymentUrl(
                PaymentSpecialOfferInputEntity(
                    code,
                    expirationDate,
                    actionCode,
                    isGoogleBillingAvailable,
                    cookiesConsent.advertising,
                    cookiesConsent.analytics,
                    cookiesConsent.source
                ),
                urls.success,
                urls.cancel
            )

            if (response.isSuccessful) {
                // Same redirect derivation as buildProductUrl, except that the URL sits under
                // offers in the response body.
                response.body?.offers?.url?.let { urlString ->
                    WebPaymentResult.Success(
                        urlString,
                        Uri.parse(urlString).let { uri ->
                            uri.buildUpon()
                                .path(uri.path?.replace("/payment/", "/payment/redirect/"))
                                .build()
                                .toString()
                        }
                    )
                }
            } else null
        } catch (exception: IllegalArgumentException) {
            Timber.e(exception)
            null
        } catch (exception: XlException) {
            Timber.w(exception)
            null
        } ?: WebPaymentResult.Cancelled


    /**
     * Only the presence of the key matters: a null offer code still routes here, then fails with
     * IllegalArgumentException and ends as Cancelled.
     */
    private fun isSpecialOffer(args: Bundle?) =
        args?.containsKey("EXTRA_SPECIAL_OFFER_CODE") ?: false

    /**
     * Success and cancel URLs, sent to the payment service with every request.
     */
    data class Urls(
        val success: String,
        val cancel: String
    )
}
