/*
 * Reads and writes JsonValues with Moshi, handling the single "id" key through a nullable Int
 * adapter. fromJson skips every other key and records in mask0 whether id was seen. A seen id,
 * even a JSON null, goes straight to the constructor, while an absent one goes through a cached
 * reflective constructor that applies defaults. toJson writes only id and throws on a null
 * JsonValues.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonValuesJsonAdapter(moshi: Moshi) : JsonAdapter<JsonValues>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  @Volatile
  private var cachedConstructor: Constructor<JsonValues>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("JsonValues").append(')')
    }

  override fun fromJson(reader: JsonReader): JsonValues {
    var id: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id": null} clears bit 0, so mask0 is 0xfffffffe and id is built as null. With {}
    // mask0 stays -1, so the defaults constructor runs with bit 0 set and id takes its default of
    // -1.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set
      return JsonValues(
          id = id
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JsonValues> = this.cachedConstructor ?:
        JsonValues::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
          this.cachedConstructor = it }
    return localConstructor.newInstance(
        id,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: JsonValues?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
