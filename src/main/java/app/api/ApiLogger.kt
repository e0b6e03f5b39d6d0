/*
 * Formats HTTP log lines for the app logger: text starting with a brace or bracket is parsed as
 * JSON and pretty-printed, and any other line passes through unchanged.
 */
package app.api

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.logging.HttpLoggingInterceptor
import app.call.log.Logger

internal class ApiLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        // Only the first character is checked, and parseString throws if the rest is not valid
        // JSON.
        if (message.startsWith("{") || message.startsWith("[")) {
            Logger.info(
                GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(message)),
            )
        } else {
            Logger.info(message)
        }
    }
}
