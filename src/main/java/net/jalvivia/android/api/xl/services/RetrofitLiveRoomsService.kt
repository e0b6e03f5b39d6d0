/*
 * Wraps blocking Retrofit calls to a live-room HTTP API and turns each response into an
 * ApiResponse. Each public method runs one call on the lazily built Service proxy. On a 2xx status
 * it returns the code, body and headers. On any other status it parses a non-empty error body as
 * XLResultErrors and attaches a cause chosen by status range. IOException and RuntimeException are
 * rethrown wrapped in XlException. The proxy is built once from the first Retrofit instance that
 * retrofitProvider returns, while error converters come from a fresh retrofitProvider() call on
 * each request.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.liverooms.JsonCurrentParticipants
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.api.xl.models.liverooms.JsonPastParticipants
import net.jalvivia.android.api.xl.models.liverooms.JsonVideoRoomCredentials
import net.jalvivia.android.api.xl.models.liverooms.ProviderUserToken
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Because execute() is used throughout, every method blocks the calling thread until the server
 * answers or the call fails. retrofitProvider is invoked on every request, so it should be cheap
 * or return a cached instance.
 */
class RetrofitLiveRoomsService(
        private val retrofitProvider: () -> Retrofit
) : LiveRoomsService{

    /**
     * The user token travels as the JSON request body wrapped in ProviderUserToken. The success
     * type is Void, so the returned body is null even on success, and callers can only read the
     * code and headers.
     */
    override fun leaveRoom(roomId: String, userToken: String): ApiResponse<Void> {
        val retrofit = retrofitProvider()
        try {
            val retrofitResponse = service.leaveRoom(roomId, ProviderUserToken(userToken)).execute()
            if (retrofitResponse.isSuccessful) {

                return ApiResponse(retrofitResponse.code(), retrofitResponse.body(), retrofitResponse.headers().toMultimap())
            } else {

                val error_refreshTokenError = ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, emptyArray()), ErrorLogger)
                // Error payloads from every endpoint are decoded with this XLResultErrors
                // converter, whatever the method's success type is.
                val error_XLResultErrors = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()), NetworkErrorLogger)
                val headers = retrofitResponse.headers().toMultimap()
                val errorResponseBody = retrofitResponse.errorBody()
                // OkHttp reports -1 when the length is unknown, so chunked or unsized error bodies
                // are still parsed. Only a missing body or one declared as exactly 0 bytes yields
                // a null error.
                val error = if (errorResponseBody != null && errorResponseBody.contentLength() != 0L) {
                    error_XLResultErrors.convert(errorResponseBody)
                } else {
                    null
                }
                // isSuccessful covers 200..299, so this branch sees every other code. For example,
                // 404 gives "Client error", 503 gives "Server error", and a 3xx code that reaches
                // here gives a null cause.
                val cause = when (retrofitResponse.code()) {
                    in 400..499 -> Throwable("Client error")
                    in 500..599 -> Throwable("Server error")
                    else -> null
                }
                // On failure the body is always null, and both error and cause can be null too,
                // for example a 304 with an empty body.
                return ApiResponse(retrofitResponse.code(), null, headers, error, cause)
            }

        } catch (e: IOException) {
            // Both exception kinds are wrapped so that callers catch a single XlException type.
            // Errors and other non-RuntimeException throwables propagate unchanged.
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * aboIds goes out as one query value exactly as given. The caller must already have joined
     * several ids into the format the server expects.
     */
    override fun getRoomCurrentParticipants(roomId: String, aboIds : String): ApiResponse<JsonCurrentParticipants> {
        // A new map is built on each call, so the extra query parameter cannot leak between
        // requests. Retrofit adds it after aboIds, giving a URL like
        // liveroom/rooms/r1/attendees?aboIds=7&with_format_picture=<format>.
        val queryParametersForFormatPicture : MutableMap<String, String> = HashMap()
        queryParametersForFormatPicture["with_format_picture"] = Picture.squareMediumFormat.defaultFormat
        val retrofit = retrofitProvider()
        try {
            val retrofitResponse = service.getRoomCurrentParticipants(roomId, aboIds, queryParametersForFormatPicture).execute()
            if (retrofitResponse.isSuccessful) {
                return ApiResponse(retrofitResponse.code(), retrofitResponse.body(), retrofitResponse.headers().toMultimap())
            } else {
                val error_refreshTokenError = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonCurrentParticipants>(JsonCurrentParticipants::class.java, emptyArray()), ErrorLogger)
                val error_XLResultErrors = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()), NetworkErrorLogger)
                val headers = retrofitResponse.headers().toMultimap()
                val errorResponseBody = retrofitResponse.errorBody()
                val error = if (errorResponseBody != null && errorResponseBody.contentLength() != 0L) {
                    error_XLResultErrors.convert(errorResponseBody)
                } else {
                    null
                }
                val cause = when (retrofitResponse.code()) {
                    in 400..499 -> Throwable("Client error")
                    in 500..599 -> Throwable("Server error")
                    else -> null
                }
                return ApiResponse(retrofitResponse.code(), null, headers, error, cause)
            }
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * proxy. Later changes to what retrofitProvider returns never reach this proxy.
     */
    private val serviceLazy: Lazy<Service> = lazy { retrofitProvider().create(Service::class.java) }

    /**
     * Every method reads the proxy through this getter, so the first request of any kind triggers
     * its creation.
     */
    val service: Service
        get() = serviceLazy.value

    /**
     * The success body is a JSON array decoded straight into a list. It may be null if the server
     * sends a 2xx with no content.
     */
    override fun getRoomPastParticipants(roomId: String): ApiResponse<List<JsonPastParticipants>> {
        val retrofit = retrofitProvider()
        try {
            val retrofitResponse = service.getRoomPastParticipants(roomId).execute()
            if (retrofitResponse.isSuccessful) {

                return ApiResponse(retrofitResponse.code(), retrofitResponse.body(), retrofitResponse.headers().toMultimap())
            } else {

                val error_refreshTokenError = ErrorHandlingConverter(retrofit.responseBodyConverter<List<JsonPastParticipants>>(List::class.java, emptyArray()), ErrorLogger)
                val error_XLResultErrors = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()), NetworkErrorLogger)
                val headers = retrofitResponse.headers().toMultimap()
                val errorResponseBody = retrofitResponse.errorBody()
                val error = if (errorResponseBody != null && errorResponseBody.contentLength() != 0L) {
                    error_XLResultErrors.convert(errorResponseBody)
                } else {
                    null
                }
                val cause = when (retrofitResponse.code()) {
                    in 400..499 -> Throwable("Client error")
                    in 500..599 -> Throwable("Server error")
                    else -> null
                }
                return ApiResponse(retrofitResponse.code(), null, headers, error, cause)
            }

        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }

    }

    override fun getRooms(): ApiResponse<JsonLiveRooms> {
        val retrofit = retrofitProvider()
        // Copying the property into a local reads the lazy value once. The call below then uses
        // the same proxy as the rest of the method.
        val service = service
        try {
            val retrofitResponse = service.getRooms().execute()
            if (retrofitResponse.isSuccessful) {

                return ApiResponse(retrofitResponse.code(), retrofitResponse.body(), retrofitResponse.headers().toMultimap())
            } else {

                val error_refreshTokenError = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonLiveRooms>(JsonLiveRooms::class.java, emptyArray()), ErrorLogger)
                val error_XLResultErrors = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()), NetworkErrorLogger)
                val headers = retrofitResponse.headers().toMultimap()
                val errorResponseBody = retrofitResponse.errorBody()
                val error = if (errorResponseBody != null && errorResponseBody.contentLength() != 0L) {
                    error_XLResultErrors.convert(errorResponseBody)
                } else {
                    null
                }
                val cause = when (retrofitResponse.code()) {
                    in 400..499 -> Throwable("Client error")
                    in 500..599 -> Throwable("Server error")
                    else -> null
                }
                return ApiResponse(retrofitResponse.code(), null, headers, error, cause)
            }

        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }

    }

    /**
     * The POST carries no body. The room id in the path is the only input, and the credentials
     * come back in the response body.
     */
    override fun joinRoom(roomId: String): ApiResponse<JsonVideoRoomCredentials> {
        val retrofit = retrofitProvider()
        try {
            val retrofitResponse = service.joinRoom(roomId).execute()
            if (retrofitResponse.isSuccessful) {

                return ApiResponse(retrofitResponse.code(), retrofitResponse.body(), retrofitResponse.headers().toMultimap())
            } else {

                val error_refreshTokenError = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonVideoRoomCredentials>(JsonVideoRoomCredentials::class.java, emptyArray()), ErrorLogger)
                val error_XLResultErrors = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()), NetworkErrorLogger)
                val headers = retrofitResponse.headers().toMultimap()
                val errorResponseBody = retrofitResponse.errorBody()
                val error = if (errorResponseBody != null && errorResponseBody.contentLength() != 0L) {
                    error_XLResultErrors.convert(errorResponseBody)
                } else {
                    null
                }
                val cause = when (retrofitResponse.code()) {
                    in 400..499 -> Throwable("Client error")
                    in 500..599 -> Throwable("Server error")
                    else -> null
                }
                return ApiResponse(retrofitResponse.code(), null, headers, error, cause)
            }
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }

    }


    //region internal interface
    // ---------------------------------------
    interface Service {

        /**
         * Paths have no leading slash, so Retrofit resolves them against the base URL of the
         * Retrofit instance, including any path segments that base URL contains.
         */
        @GET("liveroom/rooms")
        fun getRooms(): Call<JsonLiveRooms>

        /**
         * roomId is URL-encoded by Retrofit, so a value containing "/" cannot add extra path
         * segments.
         */
        @POST("liveroom/join/{roomId}")
        fun joinRoom(@Path("roomId") roomId: String): Call<JsonVideoRoomCredentials>

        /**
         * The ProviderUserToken is serialized by whatever request-body converter the Retrofit
         * instance has registered.
         */
        @POST("liveroom/leave/{roomId}")
        fun leaveRoom(@Path("roomId") roomId: String, @Body providerUserToekn : ProviderUserToken): Call<Void>

        /**
         * Unlike the attendee endpoint below, this one takes no query parameters and returns a
         * bare array rather than a wrapper object.
         */
        @GET("liveroom/rooms/{roomId}/past-attendees")
        fun getRoomPastParticipants(@Path("roomId") roomId: String): Call<List<JsonPastParticipants>>

        @GET("liveroom/rooms/{roomId}/attendees")
        fun getRoomCurrentParticipants(@Path("roomId") roomId: String, @Query("aboIds") aboIds: String,  @QueryMap queryParams: Map<String, String>): Call<JsonCurrentParticipants>

    }



    // ---------------------------------------
    //endregion internal interface
}
