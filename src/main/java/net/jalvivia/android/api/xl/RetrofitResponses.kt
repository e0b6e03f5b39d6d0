package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import java.io.IOException
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The failure of a call as the services return it: no body, the error body read as
 * [XLResultErrors] (an empty one is not read), and a throwable for 4xx and 5xx codes.
 */
fun <T> Response<T>.convertFailureResponse(retrofit: Retrofit): ApiResponse<T> {
    val errorConverter = ErrorHandlingConverter(
        retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)),
        NetworkErrorLogger
    )
    return ApiResponse(
        code(),
        null,
        headers().toMultimap(),
        errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) },
        when (code()) {
            in 400..499 -> Throwable("Client error")
            in 500..599 -> Throwable("Server error")
            else -> null
        }
    )
}

/**
 * Runs the call: its body on success, else [convertFailureResponse]. Transport and conversion
 * failures come out as [XlException].
 */
@Throws(XlException::class)
fun <T> Call<T>.executeForApiResponse(retrofit: Retrofit): ApiResponse<T> =
    try {
        val response = execute()
        if (response.isSuccessful) {
            ApiResponse(response.code(), response.body(), response.headers().toMultimap())
        } else {
            response.convertFailureResponse(retrofit)
        }
    } catch (ioe: IOException) {
        throw XlException(ioe)
    } catch (rte: RuntimeException) {
        throw XlException(rte)
    }
