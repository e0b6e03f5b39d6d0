/*
 * Converts Meta to and from a JSON object keyed "origin" and "links", handing each value to an
 * adapter taken from the Moshi instance. fromJson accepts the keys in any order, skips unknown
 * ones and records in a bit mask which keys appeared, while toJson always writes both keys in that
 * order. If a key was missing, a reflective constructor is looked up once, cached in
 * constructorRef and passed the mask.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.jalvivia.android.api.xl.models.apixl.members.MetaLinks
import kotlin.collections.emptySet

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
  /**
   * selectName returns an index into this list, so its order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("origin", "links")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "origin")
  private val linksAdapter: JsonAdapter<MetaLinks?> = moshi.adapter(MetaLinks::class.java,
      emptySet(), "links")

  @Volatile
  private var constructorRef: Constructor<Meta>? = null

  override fun fromJson(reader: JsonReader): Meta {
    reader.beginObject()
    var origin: String? = null
    var links: MetaLinks? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          origin = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          links = linksAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits leaves -4, even when a value was JSON null; with only "origin" present
    // the mask stays -2 and the reflective path runs.
    if (mask0 == -4) {
      return Meta(
          origin = origin,
          links = links
      )
    }
    // Some properties were absent: let the synthetic constructor apply their default values
    val localConstructor: Constructor<Meta> = this.constructorRef
        ?: Meta::class.java.getDeclaredConstructor(String::class.java, MetaLinks::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(origin, links, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("origin")
    stringAdapter.toJson(writer, value.origin)
    writer.name("links")
    linksAdapter.toJson(writer, value.links)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Meta)"
}
