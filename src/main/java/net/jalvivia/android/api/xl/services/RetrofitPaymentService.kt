/*
 * Sends a receipt request to the payment receipts endpoint as one blocking call and reports the
 * outcome as an ApiResponse with no usable body. A failed response carries the status code, the
 * headers, any XLResultErrors parsed from the error body and a status-class Throwable. IO or
 * runtime failures are rethrown as XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.payment.ReceiptRequest
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class RetrofitPaymentService(
    private val retrofit: () -> Retrofit
) : ReceiptService {

    private val service by lazy { retrofit().create(Service::class.java) }

    interface Service {

        /**
         * With a Void return type, Retrofit yields a null body, so callers judge success by the
         * status code alone.
         */
        @POST("/payment/receipts/google")
        fun post(@Body receipt: ReceiptRequest): retrofit2.Call<Void>
    }

    /**
     * execute() blocks until the server answers, so this method belongs off the Android main
     * thread.
     */
    override fun sendReceipt(request: ReceiptRequest): ApiResponse<Void> {
        val retrofit = retrofit()
        try {
            val response = service.post(request).execute()
            if (response.isSuccessful) {
                return ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            }
            val responseConverter =
                ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, emptyArray()), ErrorLogger)
            // Parses the error payload with the same Retrofit's converter for XLResultErrors, and
            // conversion problems are reported through NetworkErrorLogger.
            val errorConverter = ErrorHandlingConverter(
                retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()),
                NetworkErrorLogger
            )
            return ApiResponse(
                response.code(), null, response.headers().toMultimap(),
                // An empty error body is not parsed
                response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) },
                getThrowable(response.code())
            )
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Codes from 400 to 499 yield "Client error" and 500 to 599 yield "Server error". Anything
     * else that is not successful, such as a 3xx, gives null.
     */
    private fun getThrowable(code: Int): Throwable? = when (code) {
        in 400..499 -> Throwable("Client error")
        in 500..599 -> Throwable("Server error")
        else -> null
    }

}
