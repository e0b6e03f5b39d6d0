/*
 * Fetches the rights for one inbox thread, identified by aboId, and turns the synchronous Retrofit
 * result into an ApiResponse. A 2xx response yields the code, body and headers. Any other status
 * yields a null body, an XLResultErrors parsed from a non-empty error body and a Throwable
 * labelled by status class. The whole if/else is an expression returned from the try, and an
 * IOException or RuntimeException from the call or the conversion is rethrown as XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.rights.JsonRightsResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

internal class RetrofitConversationRightsService(
    private val retrofitProvider: () -> Retrofit
) : ConversationRightsService {

    private val service: Service by lazy { retrofitProvider().create(Service::class.java) }

    override fun getRights(aboId: String): ApiResponse<JsonRightsResponse> {
        // Called outside the try, so an exception from the provider reaches the caller unwrapped;
        // the lazily created service is first touched inside the try.
        val myRtfit = retrofitProvider()
        return try {
            val lCall = service.get(aboId)
            val lResponse = lCall.execute()
            if (lResponse.isSuccessful) {
                val lCode = lResponse.code()
                val lBody = lResponse.body()
                val lHeader = lResponse.headers().toMultimap()
                ApiResponse(code = lCode, body = lBody, headers = lHeader)
            } else {
                val lConverterSuccess = myRtfit.responseBodyConverter<JsonRightsResponse>(JsonRightsResponse::class.java, arrayOfNulls<Annotation>(0)).let { converter -> ErrorHandlingConverter(converter, ErrorLogger) }
                val lConverterError = myRtfit.responseBodyConverter<XLResultErrors>(
                    XLResultErrors::class.java, arrayOfNulls<Annotation>(0)
                ).let { converter -> ErrorHandlingConverter(converter, NetworkErrorLogger) }
                lResponse.run {
                    val lCode = code()
                    val lHeader = headers().toMultimap()
                    // Zero-length error bodies become null so no conversion is attempted, and
                    // errorBody in the result is then null too.
                    val lErrorRaw: ResponseBody? = errorBody()?.let {
                        if (it.contentLength() == 0L) {
                            null
                        } else {
                            it
                        }
                    }
                    val lErrorBody: XLResultErrors? = lErrorRaw?.let { lConverterError.convert(it) }
                    // A 429 maps to "Client error" and a 502 to "Server error"; the error body is
                    // parsed either way.
                    val lError: Throwable? = when {
                        code() in 400..499 -> Throwable("Client error")
                        code() in 500..599 -> Throwable("Server error")
                        else -> null
                    }
                    ApiResponse(
                            code = lCode, body = null, headers = lHeader, errorBody = lErrorBody, error = lError
                    )
                }
            }
        } catch (ioe: IOException) {
            throw XlException(ioe)
        } catch (re: RuntimeException) {
            throw XlException(re)
        }
    }

    interface Service {
        /**
         * aboId is placed into the path and URL-encoded by Retrofit.
         */
        @GET("/inbox/thread/{aboId}/rights")
        fun get(@Path("aboId") aboId: String): Call<JsonRightsResponse>
    }
}
