/*
 * Converts JsonPairIdText to and from a JSON object with keys id and text. Each value goes to an
 * adapter for its nullable type, taken from the given Moshi instance.
 */
package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class JsonPairIdTextJsonAdapter(moshi: Moshi) : JsonAdapter<JsonPairIdText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val textAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "text")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): JsonPairIdText {
    // Both fields may stay null: a missing key, an explicit null and an object holding only
    // unknown keys all leave the result's fields null, and a repeated key keeps its last value.
    var id: Int? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> text = textAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonPairIdText(
        id = id,
        text = text
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value: JsonPairIdText?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, null or not; the value adapters decide how a null value is
    // emitted.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("text")
    textAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  /**
   * Capacity 36 matches the text length: 21 prefix characters, 14 for the type name, 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(capacity = 36) {
      append("GeneratedJsonAdapter(").append("JsonPairIdText").append(')')
  }
}
