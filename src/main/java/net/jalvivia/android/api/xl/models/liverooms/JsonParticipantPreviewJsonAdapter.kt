/*
 * Reads and writes JsonParticipantPreview as a JSON object with one string under picture. fromJson
 * ignores every other key and needs picture to be present and non-null; toJson writes only that
 * key.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class JsonParticipantPreviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonParticipantPreview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("picture")

  private val pictureAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "picture")

  override fun fromJson(reader: JsonReader): JsonParticipantPreview {
    var picture: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws unexpectedNull at once, so {"picture":null} fails here. The check in
        // the constructor call below only catches an absent key.
        0 -> picture = pictureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picture",
            "picture", reader)
      }
    }
    reader.endObject()
    return JsonParticipantPreview(
        picture ?: throw Util.missingProperty("picture", "picture", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JsonParticipantPreview?) {
    // A null value fails at once with the nullSafe hint and no JSON null is written. The !! below
    // depends on this check having passed.
    Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("picture")
    pictureAdapter.toJson(writer, value_!!.picture)
    writer.endObject()
  }

  override fun toString(): String =
      StringBuilder(44)
          .append("GeneratedJsonAdapter(").append("JsonParticipantPreview").append(')')
          .toString()
}
