/*
 * Wraps a set of interaction endpoints declared through Retrofit, so callers get blocking calls
 * that return ApiResponse objects. Each public method builds any query options, runs the matching
 * Service call synchronously with execute(), and wraps a successful response's code, body and
 * headers. Unsuccessful responses go to convertFailureResponse, except in getInteractions, which
 * builds its own error response. IOException and RuntimeException raised inside each try are
 * rethrown as XlException. The Service proxy is created once, lazily, but every method calls the
 * retrofit supplier again to get the instance used for error conversion.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.ApiDefaults
import net.jalvivia.android.api.xl.convertFailureResponse
import net.jalvivia.android.api.xl.hasBody
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.interactions.Counters
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions
import net.jalvivia.android.api.xl.models.apixl.interactions.JsonMutualMatch
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Implementation of [InteractionExclusionsService]
 */
class RetrofitInteractionService(
    private val retrofit: () -> Retrofit
) : InteractionExclusionsService {

    /**
     * Retrofit endpoint declarations; the QueryMap variants send each map entry as a query
     * parameter, and every method returns an unexecuted Call.
     */
    interface Service {
        @GET("/interactions")
        fun getInteractions(@QueryMap params: Map<String, String>): Call<Interactions>

        @GET("/interactions/exclusions/blacklist")
        fun getInteractionsBlocked(@QueryMap params: Map<String, String>): Call<Interactions>

        /**
         * Takes a full or relative URL in place of a fixed path, so a URL handed back by the
         * server can be requested as is.
         */
        @GET
        fun getInteractionsWithUrl(@Url path: String): Call<Interactions>

        @GET("/interactions/counters")
        fun getCounters(@QueryMap params: Map<String, String>): Call<Counters>

        /**
         * The PUT and DELETE exclusion calls hit the same path and differ only in HTTP method;
         * with a Void body type the success response carries no parsed body.
         */
        @PUT("/interactions/exclusions/blacklist/{idToExclude}")
        fun putInteractionExclusions(@Path("idToExclude") idToExclude: String): Call<Void>

        @DELETE("/interactions/exclusions/blacklist/{idToExclude}")
        fun deleteInteractionExclusions(@Path("idToExclude") idToExclude: String): Call<Void>

        @POST("/interactions")
        fun postInteractions(@Body interactions: Interactions): Call<Void>

        @GET("/interactions/favorites/mutuals")
        fun getMutualMatch(@QueryMap params: Map<String, String>): Call<JsonMutualMatch>
    }

    /**
     * Built on first access from the first Retrofit returned by the supplier; later supplier
     * results do not rebuild the proxy.
     */
    private val service: Lazy<Service> = lazy { retrofit().create(Service::class.java) }

    /**
     * @param list      List to get
     * @param direction Direction
     * @return ApiResponse an instance of ApiResponse
     */
    override fun getInteractions(list: InteractionList, direction: Direction): ApiResponse<Interactions> {
        // A fresh HashMap per call, so concurrent calls share no option state.
        val options = hashMapOf<String, String>().apply {
            put("include", "members,interactions")
            put("page", "1")
            // Always asks for the first page only, with the page size taken from ApiDefaults.
            put("per_page", ApiDefaults.perPage.toString())
            put("with_only_main_picture", "1")
            // Sends both formats as one comma-joined value; see formatPictures.
            put(
                "with_format_picture", formatPictures(
                    Picture.squareMediumFormat,
                    Picture.mediumBlurredFormat
                )
            )
            put("direction", direction.value())
            put("list", list.value())
        }

        // Called before the try, so an exception thrown by the supplier here propagates unwrapped
        // rather than as XlException.
        val retrofitConverter = retrofit()
        return try {
            // Blocked profiles use a separate endpoint with the same options, and their failures
            // take the shared convertFailureResponse path.
            if (list == InteractionList.BLOCKED_PROFILES) {
                val response = getService().getInteractionsBlocked(options).execute()
                if (response.isSuccessful)
                    ApiResponse(response.code(), response.body(), response.headers().toMultimap())
                else {
                    response.convertFailureResponse(retrofitConverter)
                }
            } else {
                val response = getService().getInteractions(options).execute()
                if (response.isSuccessful) {
                    ApiResponse(response.code(), response.body(), response.headers().toMultimap())
                } else {
                    // Parses an error body as Interactions; it is used only for the 402 case
                    // below.
                    val errorConverter = ErrorHandlingConverter(
                        retrofitConverter.responseBodyConverter<Interactions>(
                            Interactions::class.java,
                            arrayOfNulls(0)
                        ),
                        ErrorLogger
                    )

                    // Parses an error body as XLResultErrors, and only when no Interactions were
                    // recovered.
                    val resultErrorConverter = ErrorHandlingConverter(
                        retrofitConverter.responseBodyConverter<XLResultErrors>(
                            XLResultErrors::class.java,
                            arrayOfNulls(0)
                        ),
                        NetworkErrorLogger
                    )

                    // A 402 response may still carry interactions in its error body
                    var interactions: Interactions? = null
                    // For any other failing code, interactions stays null and the response body is
                    // null.
                    if (response.code() == 402) {
                        // An error body without content yields null, which leaves the
                        // XLResultErrors branch free to run.
                        interactions = response.errorBody()?.takeIf { it.hasBody() }?.let { errorConverter.convert(it) }
                    }

                    // Result errors are parsed unless the body reports zero length; an unknown
                    // length of -1 still passes. A 402 thus gets the "Client error" throwable even
                    // when interactions were recovered, and a code outside 400..599 gets no
                    // throwable.
                    ApiResponse(
                        response.code(),
                        interactions,
                        response.headers().toMultimap(),
                        response.errorBody()
                            ?.takeIf { it.contentLength() != 0L && interactions == null }
                            ?.let { resultErrorConverter.convert(it) },
                        when (response.code()) {
                            in 400..499 -> Throwable("Client error")
                            in 500..599 -> Throwable("Server error")
                            else -> null
                        }
                    )
                }
            }
        } catch (ioe: IOException) {
            // Wraps network and parse failures from execute() so callers handle a single exception
            // type.
            throw XlException(ioe)
        } catch (rte: RuntimeException) {
            throw XlException(rte)
        }
    }

    /**
     * Sends filtered as the string "true" or "false".
     */
    override fun getCounters(filtered: Boolean): ApiResponse<Counters> {
        val options = hashMapOf<String, String>().apply {
            put("filtered", filtered.toString())
        }

        // Used only when the call fails, to convert the error response.
        val retrofitConverter = retrofit()
        return try {
            val response = getService().getCounters(options).execute()
            if (response.isSuccessful)
                ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            else {
                response.convertFailureResponse(retrofitConverter)
            }
        } catch (ioe: IOException) {
            throw XlException(ioe)
        } catch (rte: RuntimeException) {
            throw XlException(rte)
        }

    }

    /**
     * Follows a URL supplied by the caller, or falls back to the base interactions list when it is
     * empty.
     */
    override fun getInteractionsFromUrl(url: String): ApiResponse<Interactions> {
        val retrofitConverter = retrofit()
        return try {
            // Only an empty string triggers the fallback; a blank string such as " " is still sent
            // as a URL.
            val response = if (url.isNotEmpty()) {
                getService().getInteractionsWithUrl(url).execute()
            } else {
                // The fallback sends include alone, without the paging, picture, list or direction
                // options that getInteractions adds.
                val options = hashMapOf<String, String>().apply {
                    put("include", "members,interactions")
                }

                getService().getInteractions(options).execute()
            }

            if (response.isSuccessful)
                ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            else {
                response.convertFailureResponse(retrofitConverter)
            }
        } catch (ioe: IOException) {
            throw XlException(ioe)
        } catch (rte: RuntimeException) {
            throw XlException(rte)
        }

    }

    /**
     * Adds the given id to the blacklist; the id is inserted as a path segment and is not
     * otherwise checked.
     */
    override fun putInteractionExclusions(idToExclude: String): ApiResponse<Void> {
        val retrofitConverter = retrofit()
        return try {
            val response = getService().putInteractionExclusions(idToExclude).execute()
            if (response.isSuccessful)
                ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            else {
                response.convertFailureResponse(retrofitConverter)
            }
        } catch (ioe: IOException) {
            throw XlException(ioe)
        } catch (rte: RuntimeException) {
            throw XlException(rte)
        }

    }

    /**
     * Removes the given id from the blacklist, mirroring putInteractionExclusions.
     */
    override fun deleteInteractionExclusions(idToExclude: String): ApiResponse<Void> {
        val retrofitConverter = retrofit()
        return try {
            val response = getService().deleteInteractionExclusions(idToExclude).execute()
            if (response.isSuccessful)
                ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            else {
                response.convertFailureResponse(retrofitConverter)
            }
        } catch (ioe: IOException) {
            throw XlException(ioe)
        } catch (rte: RuntimeException) {
            throw XlException(rte)
        }

    }

    /**
     * Each access reuses the single lazily created proxy.
     */
    fun getService(): Service {
        return service.value
    }

    /**
     * @param pictureFormats the picture formats to format
     * @return formatted format to use with APIs
     */
    fun formatPictures(vararg pictureFormats: Picture.PictureFormat): String {
        // Joins each format's defaultFormat with commas and no spaces, so formats whose
        // defaultFormat values are "a" and "b" give "a,b"; no arguments give an empty string.
        return pictureFormats.joinToString(",") { f -> f.defaultFormat }
    }

    /**
     * The Interactions object is serialized as the request body by Retrofit's configured
     * converter.
     */
    override fun postInteractions(interactions: Interactions): ApiResponse<Void> {
        val retrofitConverter = retrofit()
        return try {
            val response = getService().postInteractions(interactions).execute()
            if (response.isSuccessful)
                ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            else {
                response.convertFailureResponse(retrofitConverter)
            }
        } catch (ioe: IOException) {
            throw XlException(ioe)
        } catch (rte: RuntimeException) {
            throw XlException(rte)
        }

    }
}
