/*
 * Loads the eligibility catalog with one blocking GET and returns it as an ApiResponse. A 2xx
 * response passes the code, body and headers through. Any other status yields a null body, an
 * XLResultErrors parsed from a non-empty error body and a Throwable naming the status class. An
 * IOException or RuntimeException thrown inside the try is rethrown as XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

internal class RetrofitEligibilityService(
    private val retrofitProvider: () -> Retrofit
) : EligibilityService {

    private val service: Service by lazy { retrofitProvider().create(Service::class.java) }

    override fun getCatalog(): ApiResponse<JsonCatalog> {
        // The provider call and the first access of the lazy service both happen before the try,
        // so failures there are not wrapped in XlException.
        val myRetrofit = retrofitProvider()
        val mySErvice = service
        try {
            val lCall = mySErvice.get()
            val lResponse = lCall.execute()
            if (lResponse.isSuccessful) {
                val lCode = lResponse.code()
                val lBody = lResponse.body()
                val lHeader = lResponse.headers().toMultimap()
                return ApiResponse(code = lCode, body = lBody, headers = lHeader)
            }
            val lConverterSuccess = myRetrofit.responseBodyConverter<JsonCatalog>(JsonCatalog::class.java, arrayOfNulls<Annotation>(0)).let { converter -> ErrorHandlingConverter(converter, ErrorLogger) }
            val lConverterError = myRetrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls<Annotation>(0)).let { converter ->
                ErrorHandlingConverter(converter, NetworkErrorLogger)
            }
            return lResponse.run {
                val lCode = code()
                val lHeader = headers().toMultimap()
                // A zero-length error body is mapped to null to skip conversion, which leaves
                // errorBody null in the result.
                val lErrorRaw : ResponseBody? = errorBody()?.let { if (it.contentLength() == 0L) null else it }
                val lErrorBody : XLResultErrors? = lErrorRaw?.let { lConverterError.convert(it) }
                // For a 403 the error is "Client error", and for a 504 it is "Server error".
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
        @GET("/catalog/eligibility")
        fun get(): Call<JsonCatalog>
    }

}
