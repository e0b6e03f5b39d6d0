/*
 * Reads and writes JsonContactFilter as a JSON object with "status" and "filters" keys. fromJson
 * records in a bit mask which keys appeared. If both appeared, it calls the primary constructor.
 * Otherwise a defaults constructor, found by reflection, fills the missing fields. toJson always
 * writes both keys.
 */
package net.jalvivia.android.api.xl.models.apixl.contactfilters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonContactFilterJsonAdapter(moshi: Moshi) : JsonAdapter<JsonContactFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "filters")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "status")

  private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
      moshi.adapter<Map<String, Boolean>>(Types.newParameterizedType(Map::class.java, String::class.java,
      Boolean::class.javaObjectType), emptySet(), "filters")

  @Volatile
  private var constructorRef: Constructor<JsonContactFilter>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("JsonContactFilter").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonContactFilter {
    var status: Boolean? = false
    var filters: Map<String, Boolean>? = null
    // Every bit starts set, with bit 0 for status and bit 1 for filters. A bit still set means
    // that parameter takes its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with an error; it does not fall back to the default
          // false.
          status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                reader)
          // Clears bit 0, so -1 and -2 gives 0xfffffffe. The and -3 below clears bit 1 the same
          // way.
          mask0 = mask0 and -2
        }
        1 -> {
          filters = mapOfStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filters",
              "filters", reader)
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys were read, so status and filters are non-null here.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return JsonContactFilter(
          status = status!!,
          filters = filters!!
      )
    }
    val localConstructorRef = constructorRef
    // The constructor is looked up once and cached in the volatile field. Concurrent first calls
    // may each do the lookup, which only repeats work.
    val constructor: Constructor<JsonContactFilter> = localConstructorRef ?: JsonContactFilter::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // If only status was present, mask0 is 0xfffffffe. Bit 1 is still set, so the constructor uses
    // emptyMap for filters and ignores the null passed for it.
    return constructor.newInstance(status, filters, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JsonContactFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    booleanAdapter.toJson(writer, value.status)
    writer.name("filters")
    mapOfStringBooleanAdapter.toJson(writer, value.filters)
    writer.endObject()
  }
}
