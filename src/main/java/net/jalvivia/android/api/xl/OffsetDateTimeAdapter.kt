/*
 * Moshi adapter that converts between OffsetDateTime and strings in the shared formatter's
 * pattern. JSON null maps to null in both directions. An unparsable string is passed to the logger
 * and read as null instead of failing the whole read.
 */
package net.jalvivia.android.api.xl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class OffsetDateTimeAdapter(private val logger: (throwable: Throwable) -> Unit) : JsonAdapter<OffsetDateTime>() {

    @Synchronized
    override fun fromJson(reader: JsonReader): OffsetDateTime? =
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Unit>()
                null
            } else {
                try {
                    // Keeps the same instant but moves the offset to UTC, so an input at +0200
                    // comes back two clock hours earlier with offset Z.
                    OffsetDateTime.parse(reader.nextString(), formatter).withOffsetSameInstant(ZoneOffset.UTC)
                } catch (e: DateTimeParseException) {
                    logger(e)
                    null
                }

            }

    @Synchronized
    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        if (value == null) {
            writer.nullValue()
        } else {
            val date: String? = try {
                formatter.format(value)
            } catch (e: DateTimeParseException) {
                logger(e)
                writer.nullValue()
                return
            }
            if (date == null) {
                writer.nullValue()
            } else {
                writer.value(date)
            }
        }
    }

    companion object {
        /**
         * Z formats the offset without a colon, for example +0000, and parsing expects the same
         * form, so an input offset like +02:00 fails to parse.
         */
        private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    }

}
