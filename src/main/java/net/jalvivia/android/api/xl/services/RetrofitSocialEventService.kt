/*
 * Runs the social-event HTTP endpoints declared in the nested Service interface and turns each
 * response into an ApiResponse. Every public method calls execute(), so it blocks the calling
 * thread until the response arrives. A successful response yields its code, body and headers. A
 * failed one yields its code and headers, an XLResultErrors read from a non-empty error body, and
 * a Throwable from httpError. IOException and RuntimeException thrown while executing or
 * converting are rethrown wrapped in XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.socialevents.JsonAttendeeListPaginated
import net.jalvivia.android.api.xl.models.socialevents.JsonCommandBody
import net.jalvivia.android.api.xl.models.socialevents.JsonEventList
import net.jalvivia.android.api.xl.models.socialevents.JsonInvitationBody
import net.jalvivia.android.api.xl.models.socialevents.JsonSocialEvents
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

class RetrofitSocialEventService(private val retrofit: () -> Retrofit) : SocialEventsService {

    /**
     * The proxy is built once, from the Retrofit returned by the first retrofit() call. Later
     * requests reuse it, even though each method calls retrofit() again to get its converters.
     */
    private val service: Service by lazy { retrofit().create(Service::class.java) }

    /**
     * Repeats the handleRequest steps inline, but the result keeps a non-null JsonEventList type
     * parameter.
     */
    override fun getEventList(): ApiResponse<JsonEventList> {
        // The factory is called outside the try block, so an exception thrown here reaches the
        // caller unwrapped.
        val retrofit = this.retrofit()
        return try {
            service
                    .getEventList()
                    .execute()
                    .let { response ->
                        when {
                            // Retrofit counts codes 200 to 299 as successful. toMultimap keeps
                            // every value of a repeated header under its name.
                            response.isSuccessful ->
                                ApiResponse(
                                        response.code(),
                                        response.body(),
                                        response.headers().toMultimap()
                                )
                            else -> {
                                // Only the error converter below is used to read the body.
                                ErrorHandlingConverter(
                                        retrofit.responseBodyConverter<JsonEventList>(
                                                JsonEventList::class.java, emptyArray()
                                        ),
                                        ErrorLogger
                                )
                                // Reads the error body as XLResultErrors and passes
                                // NetworkErrorLogger to the converter.
                                val errorConverter = ErrorHandlingConverter(
                                        retrofit.responseBodyConverter<XLResultErrors>(
                                                XLResultErrors::class.java, emptyArray()
                                        ),
                                        NetworkErrorLogger
                                )
                                // The body slot stays null on failure. The error body is converted
                                // unless its length is exactly 0, so an unknown length of -1 is
                                // still parsed. For example, a 404 with an empty body gives code
                                // 404, no errors object and a "Client error" Throwable.
                                ApiResponse(
                                        response.code(),
                                        null,
                                        response.headers().toMultimap(),
                                        response.errorBody()
                                                ?.takeIf { it.contentLength() != 0L }
                                                ?.let { errorConverter.convert(it) },
                                        httpError(response.code())
                                )
                            }
                        }
                    }
        } catch (e: IOException) {
            // IOException covers network and stream failures from execute().
            throw XlException(e)
        } catch (e: RuntimeException) {
            // Any runtime exception raised while the call runs or its body is converted is also
            // wrapped, so both failure kinds surface as XlException.
            throw XlException(e)
        }
    }

    /**
     * Used for calls declared as Call<Void>. Retrofit gives a null body() for Void even on
     * success, so only the code and headers carry information.
     */
    private fun Response<Void>.handleNoBodyResponse(retrofit: Retrofit): ApiResponse<Void> =
            when {
                // A 204 reply, for example, lands here with code 204 and a null body.
                isSuccessful -> ApiResponse(
                        code(),
                        body(),
                        headers().toMultimap()
                )
                else -> {
                    // Only the error converter below is used to read the body.
                    ErrorHandlingConverter(
                            retrofit.responseBodyConverter<Void>(
                                    Void::class.java, emptyArray()
                            ),
                            ErrorLogger
                    )
                    val errorConverter = ErrorHandlingConverter(
                            retrofit.responseBodyConverter<XLResultErrors>(
                                    XLResultErrors::class.java, emptyArray()
                            ),
                            NetworkErrorLogger
                    )
                    ApiResponse(
                            code(),
                            null,
                            headers().toMultimap(),
                            errorBody()
                                    ?.takeIf { it.contentLength() != 0L }
                                    ?.let { errorConverter.convert(it) },
                            httpError(code())
                    )
                }
            }

    /**
     * It must be inline with a reified T so that T::class.java can name the concrete body type for
     * the converter lookup. The nullable T? matches body(), which can be null even for a 2xx
     * reply.
     */
    private inline fun <reified T : Any> Response<T>.handleRequest(retrofit: Retrofit): ApiResponse<T?> =
            when {
                isSuccessful -> ApiResponse(
                        code(),
                        body(),
                        headers().toMultimap()
                )
                else -> {
                    // Only the error converter below is used to read the body.
                    ErrorHandlingConverter(
                            retrofit.responseBodyConverter<T>(
                                    T::class.java, emptyArray()
                            ),
                            ErrorLogger
                    )
                    val errorConverter = ErrorHandlingConverter(
                            retrofit.responseBodyConverter<XLResultErrors>(
                                    XLResultErrors::class.java, emptyArray()
                            ),
                            NetworkErrorLogger
                    )
                    ApiResponse(
                            code(),
                            null,
                            headers().toMultimap(),
                            errorBody()
                                    ?.takeIf { it.contentLength() != 0L }
                                    ?.let { errorConverter.convert(it) },
                            httpError(code())
                    )
                }
            }

    /**
     * Maps status ranges to a generic Throwable: 404 gives "Client error" and 503 gives "Server
     * error". Any other code that Retrofit does not count as successful, such as 304, gives null.
     */
    private fun httpError(code: Int): Throwable? =
            when (code) {
                in 400..499 -> Throwable("Client error")
                in 500..599 -> Throwable("Server error")
                else -> null
            }


    /**
     * Fetches one event by id. A failure comes back as an ApiResponse with a null body, not as an
     * exception.
     */
    override fun getEvent(eventId: String): ApiResponse<JsonSocialEvents?> {
        val retrofit = this.retrofit()
        return try {
            service
                    .getById(eventId)
                    .execute()
                    .handleRequest(retrofit)
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Posts the command body. Only the status, the headers and any error payload matter, because
     * the success body is Void.
     */
    override fun postCommand(body: JsonCommandBody): ApiResponse<Void> {
        val retrofit = this.retrofit()
        return try {
            service
                    .postCommand(body)
                    .execute()
                    .handleNoBodyResponse(retrofit)
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }


    /**
     * Follows a paging link as given. Retrofit resolves a relative value against the base URL and
     * uses an absolute URL unchanged.
     */
    override fun getAttendeeListNext(url: String): ApiResponse<JsonAttendeeListPaginated?> {
        val retrofit = this.retrofit()
        return try {
            service
                    .getAttendeeListNext(url)
                    .execute()
                    .handleRequest(retrofit)
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Passes limit and offset explicitly, so only the picture-format default from Service applies.
     */
    override fun getAttendeeList(eventId: String, limit: Int, offset: Int): ApiResponse<JsonAttendeeListPaginated?> {
        val retrofit = this.retrofit()
        return try {
            service
                    .getAttendeeList(eventId, limit, offset)
                    .execute()
                    .handleRequest(retrofit)
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Sends a PUT to the participation resource of the event.
     */
    override fun subscribe(eventId: String):  ApiResponse<Void> {
        val retrofit = this.retrofit()
        return try {
            service
                    .putParticipation(eventId)
                    .execute()
                    .handleNoBodyResponse(retrofit)
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Uses PATCH, not DELETE, on a dedicated unsubscribe path.
     */
    override fun unsubscribe(eventId: String):  ApiResponse<Void> {
        val retrofit = this.retrofit()
        return try {
            service
                    .unsubscribe(eventId)
                    .execute()
                    .handleNoBodyResponse(retrofit)
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Each path begins with "/", so Retrofit resolves it from the host root and drops any path
     * segment in the base URL.
     */
    @SuppressWarnings("ktlint")
    interface Service {
        @GET("/social_events/{eventId}")
        fun getById(
            @Path("eventId")
            eventId: String
        ): Call<JsonSocialEvents>

        /**
         * Defaults apply only to Kotlin callers that omit arguments. Retrofit itself sends
         * whatever values it receives, including with_format_picture.
         */
        @GET("/social_events/{eventId}/attendees")
        fun getAttendeeList(
            @Path("eventId")
            eventId: String,
            @Query("limit")
            limit: Int = 50,
            @Query("offset")
            offset: Int = 0,
            @Query("with_format_picture")
            pictureFormat: String = "square_medium_xn"
        ): Call<JsonAttendeeListPaginated>

        @GET
        fun getAttendeeListNext(@Url path: String): Call<JsonAttendeeListPaginated>

        @GET("/social_events")
        fun getEventList(): Call<JsonEventList>

        @PUT("/social_events/{eventId}/participation")
        fun putParticipation(
                @Path("eventId") eventId: String
        ): Call<Void>

        @PATCH("/social_events/{eventId}/unsubscribe")
        fun unsubscribe(
                @Path("eventId") eventId: String
        ): Call<Void>

        @POST("/command/product")
        fun postCommand(@Body body: JsonCommandBody): Call<Void>

        @GET("{path}")
        fun getInvitation(
            @Body
            body: JsonInvitationBody,
            @Path("path")
            path: String
        ): Call<Void>
    }
}
