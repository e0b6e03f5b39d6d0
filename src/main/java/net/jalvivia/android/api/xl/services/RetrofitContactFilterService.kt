/*
 * Wraps the contact filter endpoints so that each call runs synchronously and comes back as an
 * ApiResponse instead of a raw Retrofit response. Both methods execute the call on the current
 * thread. On 2xx they return the code, body and headers. Otherwise they build an ApiResponse with
 * a null body, an XLResultErrors parsed from the error payload and a Throwable chosen by status
 * class. An IOException or RuntimeException raised inside the try is rethrown wrapped in
 * XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilter
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

internal class RetrofitContactFilterService constructor(
    private val retrofitProvider: () -> Retrofit
) : ContactFilterService {

    /**
     * Created on first access from whatever retrofitProvider returns at that moment, then reused
     * for the life of this object; the methods still call retrofitProvider again for their
     * converters. Unlike retrofitProvider, this field is not private.
     */
    val service : Service by lazy{
        retrofitProvider().create(Service::class.java)
    }
    override fun getContactFilters(): ApiResponse<JsonContactFilters> {
        // Runs before the try, as does the service access on the next line, so a failure in the
        // provider or in creating the service reaches the caller without the XlException wrapper.
        val myRtfit = retrofitProvider()
        val mySErvice = service
        try {
            val lCall = mySErvice.get()
            // Blocks the calling thread until the response has been received and its body
            // converted.
            val lResponse = lCall.execute()
            // isSuccessful means a status in 200..299, and only then does body() hold the parsed
            // JsonContactFilters.
            if (lResponse.isSuccessful) {
                val lCode = lResponse.code()
                val lBody = lResponse.body()
                val lHeader = lResponse.headers().toMultimap()
                return ApiResponse(code = lCode, body = lBody, headers = lHeader)
            }
            val lConverterSuccess = myRtfit.responseBodyConverter<JsonContactFilters>(JsonContactFilters::class.java, arrayOfNulls<Annotation>(0)).let { converter -> ErrorHandlingConverter(converter, ErrorLogger) }
            // Error payloads are read as XLResultErrors through ErrorHandlingConverter with
            // NetworkErrorLogger; a conversion exception that escapes it is caught below as an
            // IOException or RuntimeException.
            val lConverterError = myRtfit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls<Annotation>(0)).let { converter ->
                ErrorHandlingConverter(converter, NetworkErrorLogger)
            }
            return lResponse.run {
                val lCode = code()
                val lHeader = headers().toMultimap()
                // Only an error body reporting a length of exactly 0 is skipped; an unknown length
                // (-1) still goes to the converter.
                val lErrorRaw : ResponseBody? = errorBody()?.let { if (it.contentLength() == 0L) null else it }
                val lErrorBody : XLResultErrors? = lErrorRaw?.let { lConverterError.convert(it) }
                // For example, 404 gives "Client error" and 503 gives "Server error"; a non-2xx
                // code outside 400..599, such as 304, leaves error null.
                val lError : Throwable? = when {
                    code() in 400..499 -> Throwable("Client error")
                    code() in 500..599 -> Throwable("Server error")
                    else -> null
                }
                ApiResponse(code = lCode, body = null, headers = lHeader, errorBody = lErrorBody, error = lError)
            }
        } catch (ioe: IOException) {
            throw XlException(ioe)
        } catch (re: RuntimeException) {
            throw XlException(re)
        }
    }

    override fun updateContactFilters(
        jsonContactFilters: JsonContactFilters
    ): ApiResponse<Void> {
        val myRtfit = retrofitProvider()
        try {
            val mySErvice = service
            // Only the contactFilter held inside the wrapper is sent as the request body, not the
            // JsonContactFilters object itself.
            val lCall = mySErvice.put(jsonContactFilters.contactFilter)
            val lResponse = lCall.execute()
            if (lResponse.isSuccessful) {
                val lCode = lResponse.code()
                // The call is typed Void, so a successful update carries only a code and headers,
                // with a null body.
                val lBody = lResponse.body()
                val lHeader = lResponse.headers().toMultimap()
                return ApiResponse(code = lCode, body = lBody, headers = lHeader)
            }
            val lConverterSuccess = myRtfit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls<Annotation>(0)).let { converter -> ErrorHandlingConverter(converter, ErrorLogger) }
            val lConverterError = myRtfit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls<Annotation>(0)).let { converter ->
                ErrorHandlingConverter(converter, NetworkErrorLogger)
            }
            return lResponse.run {
                val lCode = code()
                val lHeader = headers().toMultimap()
                val lErrorRaw : ResponseBody? = errorBody()?.let { if (it.contentLength() == 0L) null else it }
                val lErrorBody : XLResultErrors? = lErrorRaw?.let { lConverterError.convert(it) }
                val lError : Throwable? = when {
                    code() in 400..499 -> Throwable("Client error")
                    code() in 500..599 -> Throwable("Server error")
                    else -> null
                }
                ApiResponse(code = lCode, body = null, headers = lHeader, errorBody = lErrorBody, error = lError)
            }
        } catch (ioe: IOException) {
            throw XlException(ioe)
        } catch (re: RuntimeException) {
            throw XlException(re)
        }
    }

    interface Service {
        /**
         * The leading slash makes Retrofit resolve the path from the host root, dropping any path
         * segments of the base URL.
         */
        @GET("/contact_filters")
        fun get(): Call<JsonContactFilters>


        @PUT("/contact_filters")
        fun put( @Body contactFilter : JsonContactFilter
            ): Call<Void>

    }





}
