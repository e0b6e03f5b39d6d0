/*
 * Uploads a picture file as a multipart form and deletes pictures by id through a lazily built
 * Retrofit proxy, returning an ApiResponse for both. The upload packs the file together with type
 * and origin fields. Delete waits three seconds after a completed response before returning.
 * Unsuccessful responses carry the parsed XLResultErrors and a status-class Throwable, and IO or
 * runtime exceptions become XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.File
import java.io.IOException
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.MultipartBodyBuilder
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.api.xl.models.pictures.JsonPictures
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

class RetrofitPicturesService(
    private val retrofit: () -> Retrofit
) : PictureService {

    private val service by lazy { retrofit().create(Service::class.java) }

    interface Service {

        /**
         * Takes a prebuilt RequestBody, so the request content type comes from that body itself
         * rather than from a Retrofit converter.
         */
        @POST("/pictures")
        fun postPhoto(@Body body: RequestBody): retrofit2.Call<JsonPictures>

        /**
         * The id fills the path segment, e.g. id "42" calls DELETE /pictures/42. Retrofit
         * URL-encodes the value by default.
         */
        @DELETE("/pictures/{id}")
        fun delete(@Path("id") id: String): retrofit2.Call<Void>
    }

    override fun uploadPicture(file: File, pictureType: PictureType, origin: PictureOrigin): ApiResponse<JsonPictures> {
        val retrofit = retrofit()
        try {
            // The form parts are named file, type and origin, and each enum contributes its value
            // string. Because the body is built inside the try, an IOException or RuntimeException
            // raised while assembling it is also wrapped in XlException.
            val pictureBody = MultipartBodyBuilder()
                .addFile("file", file)
                .addField("type", pictureType.value)
                .addField("origin", origin.value)
                .build()

            val response = service.postPhoto(pictureBody).execute()
            if (response.isSuccessful) {
                return ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            }
            val responseConverter =
                ErrorHandlingConverter(retrofit.responseBodyConverter<JsonPictures>(JsonPictures::class.java, emptyArray()), ErrorLogger)
            val errorConverter = ErrorHandlingConverter(
                retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()),
                NetworkErrorLogger
            )
            return ApiResponse(
                response.code(), null, response.headers().toMultimap(),
                // An empty error body is not parsed
                response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) },
                getThrowable(response.code())
            )
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }
    }

    override fun deletePicture(id: String): ApiResponse<Void> {
        val retrofit = retrofit()
        // The try is used as an expression, so its result is kept and returned after the delay
        // below instead of being returned inside the block.
        val apiResponse: ApiResponse<Void> = try {

            val response = service.delete(id).execute()

            if (response.isSuccessful) {
                ApiResponse(response.code(), response.body(), response.headers().toMultimap())
            } else {
                val responseConverter =
                    ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, emptyArray()), ErrorLogger)
                val errorConverter = ErrorHandlingConverter(
                    retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, emptyArray()),
                    NetworkErrorLogger
                )
                ApiResponse(
                    response.code(), null, response.headers().toMultimap(),
                    response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) },
                    getThrowable(response.code())
                )
            }
        } catch (e: IOException) {
            throw XlException(e)
        } catch (e: RuntimeException) {
            throw XlException(e)
        }

        // Blocks the calling thread for 3000 ms after any completed response, successful or not.
        // When an exception was rethrown, this line is never reached.
        Thread.sleep(3000)

        return apiResponse
    }

    /**
     * Uses the same mapping as the other services: 401 gives "Client error", 502 gives "Server
     * error", and other codes give null.
     */
    private fun getThrowable(code: Int): Throwable? = when (code) {
        in 400..499 -> Throwable("Client error")
        in 500..599 -> Throwable("Server error")
        else -> null
    }

}
