/*
 * Wraps the inbox message endpoints of a Retrofit-backed API as blocking calls that each return an
 * ApiResponse. A lazily created Retrofit Service proxy performs the HTTP call. A successful
 * response carries the code, body and headers. A failed one carries the code, the headers, an
 * XLResultErrors parsed from the error body and a Throwable chosen by status class. IOExceptions
 * and runtime exceptions are rethrown wrapped in XlException. The retrofit factory is invoked
 * again on each call to get converters, but the proxy is built only from its first result.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.conversation.MessageCreated
import net.jalvivia.android.api.xl.models.apixl.conversation.Messages
import net.jalvivia.android.api.xl.models.apixl.conversation.PostMessage
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

class RetrofitMessagesService(
    private val retrofit: () -> Retrofit
) : MessagesService {

    /**
     * Created on first use from whichever Retrofit the factory returns at that moment; every later
     * call reuses this proxy.
     */
    private val service by lazy { retrofit().create(Service::class.java) }

    /**
     * The two getMessages overloads differ in how the URL is formed: a fixed path with query
     * parameters, or a full URL passed at call time.
     */
    interface Service {

        @GET("/inbox/messages")
        fun getMessages(@QueryMap params: Map<String, String>): retrofit2.Call<Messages>

        @POST("/inbox/messages")
        fun postMessage(@Body postMessage: PostMessage): retrofit2.Call<MessageCreated>

        @GET
        fun getMessages(@Url path: String): retrofit2.Call<Messages>
    }

    /**
     * Each map entry becomes a query parameter, e.g. mapOf("page" to "2") requests
     * /inbox/messages?page=2. The call blocks the calling thread until the response arrives.
     */
    override fun getMessages(params: Map<String, String>): ApiResponse<Messages> {
        val retrofit = retrofit()
        try {
            val response = service.getMessages(params).execute()
            if (response.isSuccessful) {
                return ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            }
            val responseConverter =
                ErrorHandlingConverter(retrofit.responseBodyConverter<Messages>(Messages::class.java, emptyArray()), ErrorLogger)
            // A failure body is decoded as XLResultErrors through the converters of the same
            // Retrofit instance, and conversion problems are routed to NetworkErrorLogger.
            val errorConverter = ErrorHandlingConverter(
                retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()),
                NetworkErrorLogger
            )
            // The body stays null on failure. An error body of unknown length (-1) is still handed
            // to the converter; only an explicit length of zero is skipped.
            return ApiResponse(
                response.code(), null, response.headers().toMultimap(),
                // An empty error body is not parsed
                response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) },
                getThrowable(response.code())
            )
        } catch (e: IOException) {
            // Transport failures reach callers as XlException rather than as a raw IOException.
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    override fun postMessage(postMessage: PostMessage): ApiResponse<MessageCreated> {
        val retrofit = retrofit()
        try {
            val response = service.postMessage(postMessage).execute()
            if (response.isSuccessful) {
                return ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            }
            val responseConverter =
                ErrorHandlingConverter(retrofit.responseBodyConverter<MessageCreated>(MessageCreated::class.java, emptyArray()), ErrorLogger)
            val errorConverter = ErrorHandlingConverter(
                retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()),
                NetworkErrorLogger
            )
            return ApiResponse(
                response.code(), null, response.headers().toMultimap(),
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
     * Follows a link such as a next page. The path is resolved against the base URL, so a relative
     * "/inbox/messages?page=3" keeps the base host while an absolute URL replaces it. An
     * unparseable link makes newBuilder return null, which raises XlException before any request
     * is sent.
     */
    override fun getMessages(path: String): ApiResponse<Messages> {
        val retrofit = retrofit()
        try {
            val response = service.getMessages(
                this.retrofit().baseUrl().newBuilder(path)?.build()?.toString()
                    ?: throw XlException(IllegalArgumentException("Cannot build messages next url"))
            ).execute()
            if (response.isSuccessful) {
                return ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            }
            val responseConverter =
                ErrorHandlingConverter(retrofit.responseBodyConverter<Messages>(Messages::class.java, emptyArray()), ErrorLogger)
            val errorConverter = ErrorHandlingConverter(
                retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()),
                NetworkErrorLogger
            )
            return ApiResponse(
                response.code(), null, response.headers().toMultimap(),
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
     * Maps the status class to a generic Throwable: 404 gives "Client error", 503 gives "Server
     * error", and any other unsuccessful code, such as 304, gives null.
     */
    private fun getThrowable(code: Int): Throwable? = when (code) {
        in 400..499 -> Throwable("Client error")
        in 500..599 -> Throwable("Server error")
        else -> null
    }

}
