/*
 * Reads and writes JsonEcoModel as a JSON object with the string keys "current_message" and
 * "next_messages". One string adapter from Moshi serves both fields. fromJson collects each value
 * into a nullable local while looping over keys, then builds the model only after the object
 * closes. toJson emits both keys in a fixed order.
 */
package net.jalvivia.android.api.xl.models.apixl.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonEcoModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonEcoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_message", "next_messages")

  /**
   * Reused for next_messages too, since both fields are plain String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "currentMessage")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("JsonEcoModel").append(')')
      }

  public override fun fromJson(reader: JsonReader): JsonEcoModel {
    var currentMessage: String? = null
    var nextMessages: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null for either key throws here at once, before the missing-property check is
        // reached.
        0 -> currentMessage = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currentMessage", "current_message", reader)
        1 -> nextMessages = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nextMessages", "next_messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required, so for {"current_message": "a"} the absent next_messages throws here
    // even though current_message was read.
    return JsonEcoModel(
        currentMessage = currentMessage ?: throw Util.missingProperty("currentMessage",
            "current_message", reader),
        nextMessages = nextMessages ?: throw Util.missingProperty("nextMessages", "next_messages",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: JsonEcoModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_message")
    this.stringAdapter.toJson(writer, value.currentMessage)
    writer.name("next_messages")
    this.stringAdapter.toJson(writer, value.nextMessages)
    writer.endObject()
  }
}
