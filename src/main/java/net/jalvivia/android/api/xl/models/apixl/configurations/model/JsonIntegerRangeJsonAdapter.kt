/*
 * Reads and writes JsonIntegerRange as an object with "min" and "max" keys using Moshi, and both
 * bounds are required. fromJson throws unexpectedNull for a null bound and missingProperty for an
 * absent one, and skips unknown keys. toJson writes min, then max.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JsonIntegerRangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonIntegerRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    /**
     * A single primitive int adapter serves both bounds.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "min")

    override fun fromJson(reader: JsonReader): JsonIntegerRange {
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
            }
            1 -> {
              max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipName must come before skipValue because selectName leaves an unmatched name
              // unread.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // No relation between min and max is enforced here: {"min": 30, "max": 18} yields min 30
        // and max 18.
        return JsonIntegerRange(
            min = min ?: throw Util.missingProperty("min", "min", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonIntegerRange?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value_.min)
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 for the prefix + 16 for the class name + 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("JsonIntegerRange").append(')')
        }
    }
}
