/*
 * Converts JsonMetaOrigin to and from a JSON object holding one required string, origin. fromJson
 * skips any other key, throws if origin is null or absent, and builds the object from the single
 * value. toJson writes just that key.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonMetaOriginJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonMetaOrigin>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("origin")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "origin")

    override fun fromJson(reader: JsonReader): JsonMetaOrigin {
        reader.beginObject()

        var origin: String? = null

        while (reader.hasNext()) {
            // Only index 0 (origin) or -1 (an unknown key) can be returned here.
            when (reader.selectName(options)) {

                0 -> origin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("origin", "origin", reader)

                -1 -> {
                    // The name must be skipped explicitly, because selectName does not consume an
                    // unmatched one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If origin is absent this throws; otherwise it is smart-cast to non-null for the
        // constructor.
        origin ?: throw Util.missingProperty("origin", "origin", reader)

        return JsonMetaOrigin(origin)
    }

    override fun toJson(writer: JsonWriter, value: JsonMetaOrigin?) {
        // Null input is rejected.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.endObject()
    }

    /**
     * 22 covers the prefix and the parenthesis: 22 + 14 = 36.
     */
    override fun toString(): String =
        buildString(22 + "JsonMetaOrigin".length) {
            append("GeneratedJsonAdapter(")
            append("JsonMetaOrigin")
            append(')')
        }
}
