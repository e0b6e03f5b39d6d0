/*
 * Reads and writes LocalDateTime as ISO local date-time strings such as "2021-03-04T10:15:30",
 * with JSON null mapping to null in both directions. A string that fails to parse is passed to the
 * logger and read as null, so one bad date does not fail the whole document. Both methods are
 * synchronized on the adapter instance.
 */
package net.jalvivia.android.api.xl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * A [com.squareup.moshi.JsonAdapter] for a [LocalDateTime] expected to be formatted with
 * [DateTimeFormatter#ISO_LOCAL_DATE_TIME] or as null.
 */
class LocalDateTimeAdapter (
    private val logger: (Throwable) -> Unit
) : JsonAdapter<LocalDateTime?>() {
    companion object {
        private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }

    @Synchronized @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LocalDateTime? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        else -> {
            // Every token other than null is consumed as a string first, so after a parse failure
            // the reader has already moved past the value and decoding continues.
            val dateString: String = reader.nextString()
            try {
                // Text with an offset, such as "2021-03-04T10:15:30Z", does not match this format;
                // it takes the catch path and becomes null.
                LocalDateTime.parse(dateString, formatter)
            }
            catch (e: DateTimeParseException) {
                logger(e)
                null
            }
        }
    }

    @Synchronized @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
        when (value) {
            null -> writer.nullValue()
            else -> {
                val dateString: String? = try {
                    formatter.format(value)
                }
                catch (e: DateTimeParseException) {
                    logger(e)
                    null
                }
                if (dateString == null) writer.nullValue() else writer.value(dateString)
            }
        }
    }
}
