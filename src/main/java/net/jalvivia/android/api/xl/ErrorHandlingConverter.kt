/*
 * Wraps a Retrofit body converter so that an IOException during conversion is handed to onError
 * and yields null instead of failing. Other exceptions still propagate.
 */
package net.jalvivia.android.api.xl

import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

class ErrorHandlingConverter<T> (
    private val delegate: Converter<ResponseBody, T>,
    private val onError: (Throwable) -> Unit
) : Converter<ResponseBody, T?> {

    override fun convert(value: ResponseBody): T? =
        try {
            delegate.convert(value)
        }
        catch (e: IOException) {
            onError(e)
            null
        }
}
