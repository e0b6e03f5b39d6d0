/*
 * Converts JsonReadRights to and from a JSON object whose only key, "content", carries a boolean,
 * using Moshi's primitive boolean adapter. Parsing skips keys other than "content", rejects null,
 * and throws when the object closes without that key. Serialization writes just that key.
 */
package net.jalvivia.android.api.xl.models.apixl.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonReadRightsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonReadRights>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "content")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("JsonReadRights").append(')')
      }

  public override fun fromJson(reader: JsonReader): JsonReadRights {
    var content: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Case 0 is "content", the only option, and a later duplicate overwrites an earlier value.
        0 -> content = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the missing check, so {} is fully consumed and then fails with a
    // missing-property error for "content".
    reader.endObject()
    return JsonReadRights(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: JsonReadRights?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    this.booleanAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
