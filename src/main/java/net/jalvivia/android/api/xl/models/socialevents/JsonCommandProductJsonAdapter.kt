/*
 * Converts between a JSON object with keys "type" and "event_id" and a JsonCommandProduct, putting
 * "type" into itemName and "event_id" into itemNumber. fromJson matches each key against a
 * prebuilt options table and hands its value to a per-field adapter taken from the Moshi instance
 * at construction. It builds the object only after the closing brace. toJson writes the same two
 * keys in fixed order.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class JsonCommandProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonCommandProduct>() {
  /**
   * selectName returns 0 for "type" and 1 for "event_id", and the when branches in fromJson rely
   * on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "event_id")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "type")

  private val eventIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "event_id")

  public override fun fromJson(reader: JsonReader): JsonCommandProduct {
    var type: String? = null
    var eventId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws here at once, while an absent key fails later in the
        // constructor call; a repeated key overwrites the earlier value.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> eventId = eventIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event_id",
            "event_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required, so a missing one throws with its JSON name even if every other key
    // was present.
    return JsonCommandProduct(
      itemName = type ?: throw Util.missingProperty("type", "type", reader),
      itemNumber = eventId ?: throw Util.missingProperty("event_id", "event_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: JsonCommandProduct?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.itemName)
    writer.name("event_id")
    eventIdAdapter.toJson(writer, value.itemNumber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JsonCommandProduct").append(')')
      }
}
