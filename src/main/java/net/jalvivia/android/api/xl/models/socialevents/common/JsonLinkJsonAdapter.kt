/*
 * Maps a JSON object with a required string "href" key to JsonLink and back; the background-links
 * adapter in this package asks Moshi for this type's adapter. Other keys are skipped with their
 * values, a null or missing href throws, and writing a null JsonLink throws a
 * NullPointerException.
 */
package net.jalvivia.android.api.xl.models.socialevents.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonLink>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val hrefAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "href")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): JsonLink? {
        var hrefValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hrefValue = hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href",
                        "href", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so it is skipped first and then
                    // this drops its value, whatever its type, nested objects or arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsonLink(
            href = hrefValue ?: throw Util.missingProperty("href", "href", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonLink?) {
        // An adapter wrapped with nullSafe() writes null itself and never reaches this check.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        hrefAdapter.toJson(writer, value.href)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("JsonLink").append(')') }
}
