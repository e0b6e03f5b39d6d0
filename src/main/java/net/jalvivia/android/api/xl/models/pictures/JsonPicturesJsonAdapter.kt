/*
 * Reads and writes JsonPictures through Moshi. fromJson scans the object's keys and hands the
 * matching value to a Picture adapter taken from the shared Moshi instance. It builds the result
 * only after the object is closed, and toJson writes the same single key back.
 */
package net.jalvivia.android.api.xl.models.pictures

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture

/**
 * Maps JsonPictures to an object with one required "pictures" key holding a single Picture.
 * Keys it does not know are skipped.
 */
public class JsonPicturesJsonAdapter(moshi: Moshi) : JsonAdapter<JsonPictures>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pictures")

  private val pictureAdapter: JsonAdapter<Picture> =
      moshi.adapter<Picture>(Picture::class.java, emptySet(), "pictures")

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): JsonPictures {
    // Stays null until the key is read, so a missing key can be detected after the loop; if the
    // key repeats, the later value overwrites the earlier one.
    var pictures: Picture? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pictures = pictureAdapter.fromJson(reader)
          if (pictures == null) {
            throw Util.unexpectedNull("pictures", "pictures", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when the object closed without the key; a key that was present with a null value was
    // already rejected inside the loop.
    if (pictures == null) {
      throw Util.missingProperty("pictures", "pictures", reader)
    }
    return JsonPictures(
        pictures = pictures
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value: JsonPictures?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pictures")
    pictureAdapter.toJson(writer, value.pictures)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of the built text: 21 characters of prefix, 12 of the type
   * name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(capacity = 34) {
      append("GeneratedJsonAdapter(").append("JsonPictures").append(')')
  }
}
