/*
 * Implements PaymentService over HTTP with Retrofit, and each call makes one blocking request on
 * the calling thread. A lazily built proxy of the nested Service interface sends the requests,
 * while each public method also calls the retrofit factory to fetch response-body converters for
 * the failure path. All five methods share one pattern: a 2xx reply becomes an ApiResponse with
 * status, body and headers. Any other reply gets a null body, the error body parsed as
 * XLResultErrors and a Throwable chosen by status. IOException and RuntimeException raised inside
 * the request are rethrown wrapped in XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.accounts.arcancellation.ARCancellable
import net.jalvivia.android.api.xl.models.apixl.accounts.arcancellation.Reason
import net.jalvivia.android.api.xl.models.apixl.payment.PaymentUrl
import net.jalvivia.android.api.xl.models.apixl.payment.SpecialOffer
import net.jalvivia.android.api.xl.models.payment.PaymentInputEntity
import net.jalvivia.android.api.xl.models.payment.PaymentSpecialOfferInputEntity
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The factory is invoked once to build the proxy and again at the start of every public method, so
 * the Retrofit that built the proxy need not be the one supplying converters later.
 */
class RetrofitWebViewPaymentService(
    private val retrofit: () -> Retrofit
) : PaymentService {

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first calls still create a single
     * proxy, from whichever Retrofit the factory returns at that moment.
     */
    private val serviceLazy = lazy<Service> { retrofit().create(Service::class.java) }
    /**
     * Every read goes through the lazy value, so after the first access the same proxy is always
     * returned.
     */
    private val service: Service get() = serviceLazy.value

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path segments the base URL carries.
     */
    interface Service {

        /**
         * Each map entry becomes a query parameter, which Retrofit URL-encodes by default.
         */
        @GET("/payment/url")
        fun getPaymentUrl(@QueryMap codeToCode: Map<String, String>): Call<PaymentUrl>

        /**
         * The code fills the path segment, URL-encoded by Retrofit, and the map supplies the query
         * string the same way as getPaymentUrl.
         */
        @GET("/payment/special_offers/{specialOfferCode}")
        fun getSpecialOfferPaymentUrl(@Path("specialOfferCode") specialOfferCode: String, @QueryMap codeToCode: Map<String, String>): Call<SpecialOffer>

        @GET("/payment/subscriptions/auto_renewal")
        fun getARCancellable(): Call<ARCancellable>

        /**
         * The Reason object is serialized as the request body by the converter of the Retrofit
         * that built the proxy.
         */
        @POST("/payment/subscriptions/auto_renewal/cancel")
        fun postArCancellationCancel(@Body reason: Reason): Call<Void>

        /**
         * Has no body parameter, so Retrofit sends an empty body with this POST.
         */
        @POST("/payment/subscriptions/auto_renewal/reactivate")
        fun postArCancellationReactivate(): Call<Void>
    }

    /**
     * Sends eight query parameters taken from the entity and maps the reply. For example, a 404
     * yields code 404, a null body, any parsed errors and a "Client error" throwable.
     */
    override fun requestPaymentUrl(paymentInputEntity: PaymentInputEntity): ApiResponse<PaymentUrl> {
        // Fetched before the try, so an exception thrown by the factory itself escapes without
        // being wrapped in XlException.
        val retrofit = retrofit()
        try {

            // A read-only map is enough because no key is added later. The two cookie policy
            // values pass through CookiePolicyValues.toQueryValue, and the billing flag is sent as
            // its string form.
            val codeToCode = mapOf(
                "product_type" to paymentInputEntity.productName,
                "url_success" to paymentInputEntity.successUrl,
                "url_cancel" to paymentInputEntity.cancelUrl,
                "code_action" to paymentInputEntity.actionCode,
                "google_billing_available" to paymentInputEntity.googleBillingAvailable.toString(),
                "cookie_policy_advertising" to CookiePolicyValues.toQueryValue(paymentInputEntity.cookie_policy_advertising),
                "cookie_policy_analytics" to CookiePolicyValues.toQueryValue(paymentInputEntity.cookie_policy_analytics),
                "cookie_policy_source" to paymentInputEntity.cookie_policy_source
            )

            // execute() blocks the calling thread until the reply arrives or an IOException is
            // raised.
            val response = service.getPaymentUrl(codeToCode).execute()
            // isSuccessful is true only for status codes 200 through 299.
            if (response.isSuccessful) {
                // The body can still be null, for example on a 204 reply. toMultimap copies the
                // headers as a map from lowercased names to lists of values.
                return ApiResponse<PaymentUrl>(response.code(), response.body(), response.headers().toMultimap())
            } else {
                val paymentUrlConverter = retrofit.responseBodyConverter<PaymentUrl>(PaymentUrl::class.java, arrayOfNulls(0))
                ErrorHandlingConverter<PaymentUrl>(paymentUrlConverter, ErrorLogger)
                // The error body is always read as XLResultErrors, whatever the success type,
                // through this converter wrapped with NetworkErrorLogger.
                val errorsConverter = retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0))
                val errorsHandlingConverter = ErrorHandlingConverter<XLResultErrors>(errorsConverter, NetworkErrorLogger)
                // The fourth argument is null when there is no error body or its length is 0. A
                // length of -1, meaning unknown, is still parsed.
                return ApiResponse(
                    response.code(),
                    null,
                    response.headers().toMultimap(),
                    // an empty error body is not parsed
                    response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorsHandlingConverter.convert(it) },
                    when (response.code()) {
                        in 400..499 -> Throwable("Client error")
                        // Only exactly 500 maps to "Server error". A 502 or 503 gives a null
                        // throwable, with the code still recorded in the response.
                        500 -> Throwable("Server error")
                        else -> null
                    }
                )
            }
        } catch (e: IOException) {
            // I/O failures, including those raised while the converter reads the error body, reach
            // callers as XlException.
            throw XlException(e)
        } catch (e: RuntimeException) {
            // Runtime failures from Retrofit or the converters are wrapped the same way, so
            // callers see one exception type for everything inside the try.
            throw XlException(e)
        }
    }

    /**
     * Follows the same flow as requestPaymentUrl, with four differences: the success and cancel
     * URLs come from the arguments, no product_type is sent, the offer code goes into the path,
     * and expiration_date is added as an eighth parameter.
     */
    override fun requestSpecialOfferPaymentUrl(paymentSpecialOfferInputEntity: PaymentSpecialOfferInputEntity, urlSuccess: String, urlCancel: String): ApiResponse<SpecialOffer> {
        val retrofit = retrofit()
        try {

            // Mutable because expiration_date is put into it after construction.
            val codeToCode = mutableMapOf(
                "url_success" to urlSuccess,
                "url_cancel" to urlCancel,
                "code_action" to paymentSpecialOfferInputEntity.actionCode,
                "google_billing_available" to paymentSpecialOfferInputEntity.googleBillingAvailable.toString(),
                "cookie_policy_advertising" to CookiePolicyValues.toQueryValue(paymentSpecialOfferInputEntity.cookie_policy_advertising),
                "cookie_policy_analytics" to CookiePolicyValues.toQueryValue(paymentSpecialOfferInputEntity.cookie_policy_analytics),
                "cookie_policy_source" to paymentSpecialOfferInputEntity.cookie_policy_source
            )

            try {
                // The date is percent-encoded with UTF-8 before it is stored under
                // expiration_date.
                codeToCode.put("expiration_date", URLEncoder.encode(paymentSpecialOfferInputEntity.expirationDate, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                // If the charset is rejected, the trace is printed and the request is sent without
                // expiration_date.
                e.printStackTrace()
            }

            // specialOfferCode fills the {specialOfferCode} segment, and the map becomes the query
            // string.
            val response = service.getSpecialOfferPaymentUrl(paymentSpecialOfferInputEntity.specialOfferCode, codeToCode).execute()
            if (response.isSuccessful) {
                return ApiResponse<SpecialOffer>(response.code(), response.body(), response.headers().toMultimap())
            } else {
                val paymentUrlConverter = retrofit.responseBodyConverter<SpecialOffer>(SpecialOffer::class.java, arrayOfNulls(0))
                ErrorHandlingConverter<SpecialOffer>(paymentUrlConverter, ErrorLogger)
                val errorsConverter = retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0))
                val errorsHandlingConverter = ErrorHandlingConverter<XLResultErrors>(errorsConverter, NetworkErrorLogger)
                return ApiResponse(
                    response.code(),
                    null,
                    response.headers().toMultimap(),
                    // an empty error body is not parsed
                    response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorsHandlingConverter.convert(it) },
                    when (response.code()) {
                        in 400..499 -> Throwable("Client error")
                        500 -> Throwable("Server error")
                        else -> null
                    }
                )
            }
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Wraps the text in a Reason body and posts it. The response type is Void, so even a 2xx reply
     * has a null body and callers can rely only on status and headers.
     */
    override fun cancelArCancellation(reason: String): ApiResponse<Void> {
        val retrofit = retrofit()
        try {
            // A Reason is built for every call, including one with empty text, and sent as-is.
            val response = service.postArCancellationCancel(Reason(reason)).execute()
            if (response.isSuccessful) {
                return ApiResponse<Void>(response.code(), response.body(), response.headers().toMultimap())
            } else {
                val paymentUrlConverter = retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0))
                ErrorHandlingConverter<Void>(paymentUrlConverter, ErrorLogger)
                val errorsConverter = retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0))
                val errorsHandlingConverter = ErrorHandlingConverter<XLResultErrors>(errorsConverter, NetworkErrorLogger)
                return ApiResponse(
                    response.code(),
                    null,
                    response.headers().toMultimap(),
                    // an empty error body is not parsed
                    response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorsHandlingConverter.convert(it) },
                    when (response.code()) {
                        in 400..499 -> Throwable("Client error")
                        500 -> Throwable("Server error")
                        else -> null
                    }
                )
            }
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Takes no input and maps the reply the same way as cancelArCancellation.
     */
    override fun reactivateArCancellation(): ApiResponse<Void> {
        val retrofit = retrofit()
        // Reads the lazy proxy once into a local that shadows the property. It holds the same
        // instance the property returns.
        val service = service
        try {
            val response = service.postArCancellationReactivate().execute()
            if (response.isSuccessful) {
                return ApiResponse<Void>(response.code(), response.body(), response.headers().toMultimap())
            } else {
                val paymentUrlConverter = retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0))
                ErrorHandlingConverter<Void>(paymentUrlConverter, ErrorLogger)
                val errorsConverter = retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0))
                val errorsHandlingConverter = ErrorHandlingConverter<XLResultErrors>(errorsConverter, NetworkErrorLogger)
                return ApiResponse(
                    response.code(),
                    null,
                    response.headers().toMultimap(),
                    // an empty error body is not parsed
                    response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorsHandlingConverter.convert(it) },
                    when (response.code()) {
                        in 400..499 -> Throwable("Client error")
                        500 -> Throwable("Server error")
                        else -> null
                    }
                )
            }
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Fetches the auto-renewal state as ARCancellable. On failure, only the code, headers, parsed
     * errors and throwable carry information.
     */
    override fun getARCancellable(): ApiResponse<ARCancellable> {
        val retrofit = retrofit()
        val service = service
        try {
            // Blocks like every other call here, and an IOException raised on the way lands in the
            // wrapping catch below.
            val response = service.getARCancellable().execute()
            if (response.isSuccessful) {
                return ApiResponse<ARCancellable>(response.code(), response.body(), response.headers().toMultimap())
            } else {
                val paymentUrlConverter = retrofit.responseBodyConverter<ARCancellable>(ARCancellable::class.java, arrayOfNulls(0))
                ErrorHandlingConverter<ARCancellable>(paymentUrlConverter, ErrorLogger)
                val errorsConverter = retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0))
                val errorsHandlingConverter = ErrorHandlingConverter<XLResultErrors>(errorsConverter, NetworkErrorLogger)
                return ApiResponse(
                    response.code(),
                    null,
                    response.headers().toMultimap(),
                    // an empty error body is not parsed
                    response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorsHandlingConverter.convert(it) },
                    when (response.code()) {
                        in 400..499 -> Throwable("Client error")
                        500 -> Throwable("Server error")
                        else -> null
                    }
                )
            }
        } catch (e: IOException) {
            // Connection or read failures during this fetch surface as XlException, never as a
            // returned ApiResponse.
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }
}
