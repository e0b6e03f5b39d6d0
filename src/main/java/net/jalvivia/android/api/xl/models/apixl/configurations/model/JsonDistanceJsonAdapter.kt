/*
 * Reads and writes JsonDistance with Moshi. fromJson collects each known key into a nullable local
 * and skips unknown keys. Only after endObject does it check that value and options were seen, so
 * an absent key fails with Util.missingProperty, while an explicit null fails earlier with
 * Util.unexpectedNull. unit has no such check and may stay null. toJson writes unit, value and
 * options in that order.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class JsonDistanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonDistance>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "unit", "value",
            "options"
    )

    private val unitAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "unit")

    /**
     * Int::class.java selects the primitive int adapter, unlike the boxed Integer type used for
     * the list elements.
     */
    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "value")

    private val optionsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Int::class.javaObjectType), emptySet(), "options")

    override fun fromJson(reader: JsonReader): JsonDistance {
        var unit: String? = null
        var value: Int? = null
        var options: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // this.options is needed because the local variable options shadows the property inside
          // this method.
          when (reader.selectName(this.options)) {
            0 -> {
              unit = unitAdapter.fromJson(reader)
            }
            1 -> {
              value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                  reader)
            }
            2 -> {
              options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                  "options", reader)
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Example: {"value": 5, "options": [1, 2]} gives JsonDistance(null, 5, [1, 2]); leaving
        // out "options" instead throws missingProperty for options.
        return JsonDistance(
            unit = unit,
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            options = options ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonDistance?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        unitAdapter.toJson(writer, value_.unit)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 = 21 for the prefix + 12 for the class name + 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("JsonDistance").append(')')
        }
    }
}
