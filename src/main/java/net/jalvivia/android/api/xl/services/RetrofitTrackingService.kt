/*
 * Sends opt-in choices to the tracking privacy endpoint as a blocking POST and turns the HTTP
 * outcome into an ApiResponse. The Retrofit proxy is built once, on first use, from the supplied
 * factory. Each call also invokes that factory to get converters for error bodies. A success
 * carries only the status code and headers. A failure adds parsed XLResultErrors and a Throwable
 * chosen by status range, and IO or runtime failures are rethrown as XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.tracking.privacy.JsonOptins
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class RetrofitTrackingService(
    private val retrofit: () -> Retrofit
) : OptinsService {

    interface Service {
        @POST("/tracking/privacy/optins")
        fun post(@Body optins: JsonOptins): Call<Void>
    }

    /**
     * Lazy, so the factory is called and the proxy created only on the first request and then
     * reused for every later call.
     */
    private val serviceLazy by lazy { retrofit().create(Service::class.java) }
    private val service: Service get() = serviceLazy

    override fun postOptins(optins: JsonOptins): ApiResponse<Void> {
        val retrofit: Retrofit = this.retrofit()
        try {
            // execute() runs synchronously, so the calling thread waits for the whole round trip.
            val retrofitResponse: Response<Void> = service.post(optins).execute()
            if (retrofitResponse.isSuccessful) {
                val statusCode = retrofitResponse.code()
                // The declared type is Void, so this is null even when the request succeeds.
                val body: Void? = retrofitResponse.body()
                val headers = retrofitResponse.headers().toMultimap()
                return ApiResponse(code = statusCode, body = body, headers = headers)

            } else {
                val responseBodyConverterVoid = retrofit.responseBodyConverter<Void?>(Void::class.java, arrayOfNulls(0))
                val bodyConverter = ErrorHandlingConverter(responseBodyConverterVoid, ErrorLogger)

                @Suppress("HasPlatformType")
                val responseBodyConverter = retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0))
                val networkErrorConverter = ErrorHandlingConverter<XLResultErrors>(responseBodyConverter, NetworkErrorLogger)
                val code = retrofitResponse.code()
                val headers = retrofitResponse.headers().toMultimap()
                // A missing or zero-length error body gives null errors without trying conversion;
                // a length of -1 (unknown) still goes to the converter.
                val errorsList = if (retrofitResponse.errorBody() == null
                    || retrofitResponse.errorBody()!!.contentLength() == 0L
                ) null else networkErrorConverter.convert(retrofitResponse.errorBody()!!)
                // For example 404 gives "Client error" and 503 gives "Server error", while a
                // non-successful 3xx such as 304 leaves the throwable null.
                val throwable = when (retrofitResponse.code()) {
                    in 400..499 -> Throwable("Client error")
                    in 500..599 -> Throwable("Server error")
                    else -> null
                }
                return ApiResponse(code, null, headers, errorsList, throwable)
            }
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }
}
