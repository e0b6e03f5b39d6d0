/*
 * Converts a defaults configuration object between JSON and JsonDefaults with Moshi. Each of the
 * four members goes through its own adapter, looked up once in the constructor. fromJson walks the
 * object key by key, matching names against options and keeping whatever each member adapter
 * returns. toJson writes the same four names in a fixed order. Every member is optional, so a
 * missing key and a JSON null both leave the property null, and a repeated key keeps its last
 * value.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class JsonDefaultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonDefaults>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list
     * without renumbering the branches would route values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "regional",
            "age", 
            "max_density",
            "local_cmk")

    private val regionalAdapter: JsonAdapter<JsonRegional?> =
            moshi.adapter(JsonRegional::class.java, emptySet(), "jsonRegional")

    private val ageAdapter: JsonAdapter<JsonIntegerRange?> =
            moshi.adapter(JsonIntegerRange::class.java, emptySet(), "jsonAge")
    
    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null density reads as null
     * instead of failing.
     */
    private val maxDensityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "max_density")
    
    private val localCmkAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "local_cmk")

    override fun fromJson(reader: JsonReader): JsonDefaults {
        var regional: JsonRegional? = null
        var age: JsonIntegerRange? = null
        var maxDensity: Int? = null
        var localCmk: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              regional = regionalAdapter.fromJson(reader)
            }
            1 -> {
              age = ageAdapter.fromJson(reader)
            }
            2 -> {
              maxDensity = maxDensityAdapter.fromJson(reader)
            }
            3 -> {
              localCmk = localCmkAdapter.fromJson(reader)
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipName must come before skipValue because selectName leaves a name it did not
              // match unread.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // The arguments are positional and follow the constructor's parameter order; for example
        // {"max_density": 3} gives regional, age and localCmk as null and maxDensity as 3.
        return JsonDefaults(regional, age, maxDensity, localCmk)
    }

    override fun toJson(writer: JsonWriter, value_: JsonDefaults?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regional")
        regionalAdapter.toJson(writer, value_.jsonRegional)
        writer.name("age")
        ageAdapter.toJson(writer, value_.jsonAge)
        writer.name("max_density")
        maxDensityAdapter.toJson(writer, value_.max_density)
        writer.name("local_cmk")
        localCmkAdapter.toJson(writer, value_.local_cmk)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the result: 21 characters of prefix, 12 for the class name and
        // 1 for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("JsonDefaults").append(')')
        }
    }
}
