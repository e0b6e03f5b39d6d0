/*
 * Retrieves the customer care FAQ for a given app version and converts the synchronous Retrofit
 * response into an ApiResponse. The version becomes a single appVersion query parameter. A 2xx
 * response passes the code, body and headers through. Any other status gives a null body, an
 * XLResultErrors parsed from a non-empty error body and a Throwable labelled by status class. An
 * IOException or RuntimeException from the request or the conversion is rethrown as XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.ecare.Faq
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap

internal class RetrofitEcareService(
        private val retrofitProvider: () -> Retrofit
) : EcareService {

    private val service: Service by lazy { retrofitProvider().create(Service::class.java)}

    override fun getFaq(appVersion: String?): ApiResponse<Faq> {
        // Invoked on every call, before the try, to obtain the Retrofit instance that supplies the
        // error converter.
        val myRtfit = retrofitProvider()
        return try {
            // A null version is replaced, so the parameter is always present: getFaq(null)
            // requests /customer_care/faq_link?appVersion=no-version, while getFaq("5.2") sends
            // appVersion=5.2.
            val lQueryParam = mapOf("appVersion" to (appVersion ?: "no-version"))
            val lCall = service.get(lQueryParam)
            val lResponse = lCall.execute()
            if (lResponse.isSuccessful) {
                val lCode = lResponse.code()
                val lBody = lResponse.body()
                val lHeader = lResponse.headers().toMultimap()
                ApiResponse(code = lCode, body = lBody, headers = lHeader)
            } else {
                val lConverterSuccess =
                        myRtfit.responseBodyConverter<Faq>(
                                Faq::class.java,
                                arrayOfNulls<Annotation>(0)
                        )
                                .let { x -> ErrorHandlingConverter(x, ErrorLogger) }
                val lConverterError =
                        myRtfit.responseBodyConverter<XLResultErrors>(
                                XLResultErrors::class.java, arrayOfNulls<Annotation>(0)
                        )
                                .let { x -> ErrorHandlingConverter(x, NetworkErrorLogger) }
                lResponse.run {
                    val lCode = code()
                    val lHeader = headers().toMultimap()
                    // Only a reported length of exactly 0 counts as absent; a body of unknown
                    // length is still passed to the converter and may fail there.
                    val lErrorRaw: ResponseBody? = errorBody()?.let {
                        if (it.contentLength() == 0L) {
                            null
                        } else {
                            it
                        }
                    }
                    val lErrorBody: XLResultErrors? =
                            lErrorRaw?.let { lConverterError.convert(it) }
                    // Status 401 yields "Client error" and 500 yields "Server error"; a non-2xx
                    // code outside both ranges leaves error null while errorBody may still be
                    // filled.
                    val lError: Throwable? = when {
                        code() in 400..499 -> {
                            Throwable("Client error")
                        }
                        code() in 500..599 -> {
                            Throwable("Server error")
                        }
                        else -> {
                            null
                        }
                    }
                    ApiResponse(
                            code = lCode,
                            body = null,
                            headers = lHeader,
                            errorBody = lErrorBody,
                            error = lError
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
         * The leading slash resolves the path against the host root of the base URL.
         */
        @GET("/customer_care/faq_link")
        fun get(@QueryMap data: Map<String, String>): Call<Faq>
    }
}
