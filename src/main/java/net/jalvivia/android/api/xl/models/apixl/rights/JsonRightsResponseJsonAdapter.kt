/*
 * Serializes JsonRightsResponse as a JSON object with nested "read" and "write" objects, handing
 * each to the adapter Moshi supplies for JsonReadRights and JsonWriteRights. The Moshi instance
 * passed in must therefore resolve both types, and errors raised inside a nested adapter propagate
 * out of this one. Parsing fills two nullable locals, skips unrelated keys, and demands both
 * values before constructing the result.
 */
package net.jalvivia.android.api.xl.models.apixl.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonRightsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonRightsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("read", "write")

  /**
   * Both nested adapters are fetched once at construction and reused on every call, so the lookups
   * are not repeated for each document.
   */
  private val readRightsAdapter: JsonAdapter<JsonReadRights> =
      moshi.adapter<JsonReadRights>(JsonReadRights::class.java, emptySet(), "read")

  private val writeRightsAdapter: JsonAdapter<JsonWriteRights> =
      moshi.adapter<JsonWriteRights>(JsonWriteRights::class.java, emptySet(), "write")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JsonRightsResponse").append(')')
      }

  public override fun fromJson(reader: JsonReader): JsonRightsResponse {
    var read: JsonReadRights? = null
    var write: JsonWriteRights? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> read = this.readRightsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read",
            "read", reader)
        1 -> write = this.writeRightsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("write",
            "write", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Key order in the input does not matter, but {"write": {...}} alone reaches this point and
    // fails because read is still null.
    return JsonRightsResponse(
        read = read ?: throw Util.missingProperty("read", "read", reader),
        write = write ?: throw Util.missingProperty("write", "write", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: JsonRightsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("read")
    this.readRightsAdapter.toJson(writer, value.read)
    writer.name("write")
    this.writeRightsAdapter.toJson(writer, value.write)
    writer.endObject()
  }
}
