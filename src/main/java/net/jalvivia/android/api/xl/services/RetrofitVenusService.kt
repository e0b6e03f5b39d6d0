/*
 * Fetches the venus member list with a blocking GET that always asks for pictures in the
 * square-medium default format, and wraps the outcome in ApiResponse. The Retrofit proxy is
 * created lazily from the supplied factory and reused across calls. Each fetch calls the factory
 * again to get error-body converters. A 2xx response returns the parsed ResultMembers with code
 * and headers. Other statuses return a null body with any decoded XLResultErrors and a
 * status-based Throwable. IO and runtime exceptions are wrapped in XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.members.ResultMembers
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

class RetrofitVenusService(
    private val retrofit: () -> Retrofit
) : VenusApi {

    interface Service {
        @GET("/members/venus")
        fun get(@Query("with_format_picture") withPictureFormat: String): Call<ResultMembers>
    }

    /**
     * The factory is invoked here only once, on the first fetch; later fetches reuse this proxy.
     */
    private val serviceLazy by lazy { retrofit().create(Service::class.java) }
    private val service: Service get() = serviceLazy

    override fun fetchMembers(): ApiResponse<ResultMembers?> {
        val retrofit: Retrofit = this.retrofit()
        try {
            // The picture format query parameter is fixed to
            // Picture.squareMediumFormat.defaultFormat, so callers cannot request another size.
            val retrofitResponse: Response<ResultMembers> = service.get(Picture.squareMediumFormat.defaultFormat).execute()
            if (retrofitResponse.isSuccessful) {
                val statusCode = retrofitResponse.code()
                // May be null even on success, for example when the server answers 204 with no
                // content.
                val body: ResultMembers? = retrofitResponse.body()
                val headers = retrofitResponse.headers().toMultimap()
                return ApiResponse(code = statusCode, body = body, headers = headers)

            } else {
                @Suppress("HasPlatformType")
                val responseBodyConverterMember = retrofit.responseBodyConverter<ResultMembers>(ResultMembers::class.java, arrayOfNulls(0))
                val bodyConverter = ErrorHandlingConverter<ResultMembers>(responseBodyConverterMember, ErrorLogger)

                @Suppress("HasPlatformType")
                val responseBodyConverter = retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0))
                val networkErrorConverter = ErrorHandlingConverter<XLResultErrors>(responseBodyConverter, NetworkErrorLogger)
                val code = retrofitResponse.code()
                val headers = retrofitResponse.headers().toMultimap()
                // Null or empty error bodies yield null errors; any other body, including one of
                // unknown length (-1), is decoded as XLResultErrors.
                val errorsList = if (retrofitResponse.errorBody() == null
                    || retrofitResponse.errorBody()?.contentLength() == 0L
                ) null else networkErrorConverter.convert(retrofitResponse.errorBody()!!)
                // Status ranges map to a Throwable, for example 401 to "Client error" and 502 to
                // "Server error"; anything else outside 2xx gets null.
                val throwable = when (retrofitResponse.code()) {
                    in 400..499 -> Throwable("Client error")
                    in 500..599 -> Throwable("Server error")
                    else -> null
                }
                // The body is always null on failure, so error details are only available through
                // errorsList and the throwable.
                return ApiResponse(code, null, headers, errorsList, throwable)
            }
        } catch (e: IOException) {
            // A timeout or dropped connection thrown by execute() arrives here and is rethrown as
            // XlException.
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }
}
