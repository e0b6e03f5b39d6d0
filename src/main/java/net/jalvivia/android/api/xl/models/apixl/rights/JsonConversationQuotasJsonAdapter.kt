/*
 * Maps a JSON object with an integer "remaining" key to and from JsonConversationQuotas through
 * Moshi's streaming reader and writer. Reading matches names against a fixed option table, skips
 * every other key along with its value, and fails if "remaining" is null or absent. Writing emits
 * the same single key.
 */
package net.jalvivia.android.api.xl.models.apixl.rights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonConversationQuotasJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonConversationQuotas>() {
  private val options: JsonReader.Options = JsonReader.Options.of("remaining")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "remaining")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JsonConversationQuotas").append(')')
      }

  public override fun fromJson(reader: JsonReader): JsonConversationQuotas {
    var remaining: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "remaining" and -1 for any other key, so {"remaining": 5, "x": 1}
      // yields remaining = 5 with "x" skipped. A repeated key keeps its last value.
      when (reader.selectName(this.options)) {
        0 -> remaining = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remaining",
            "remaining", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonConversationQuotas(
        remaining = remaining ?: throw Util.missingProperty("remaining", "remaining", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: JsonConversationQuotas?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("remaining")
    this.intAdapter.toJson(writer, value.remaining)
    writer.endObject()
  }
}
