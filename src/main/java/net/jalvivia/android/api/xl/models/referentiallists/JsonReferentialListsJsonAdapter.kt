/*
 * Converts JsonReferentialLists to and from JSON, using one shared section adapter for both the
 * profile and search keys. A bit mask tracks which keys were present. fromJson calls the ordinary
 * constructor when both keys appeared, and otherwise calls the reflective defaults constructor,
 * which is cached after its first lookup.
 */
package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JsonReferentialListsJsonAdapter(moshi: Moshi) : JsonAdapter<JsonReferentialLists>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "search")

  private val sectionAdapter: JsonAdapter<JsonReferentialListsSection?> =
      moshi.adapter<JsonReferentialListsSection?>(JsonReferentialListsSection::class.java,
      emptySet(), "profile")

  @Volatile
  private var constructorRef: Constructor<JsonReferentialLists>? = null

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): JsonReferentialLists {
    var profile: JsonReferentialListsSection? = null
    var search: JsonReferentialListsSection? = null
    // Bit 1 tracks profile and bit 2 tracks search; reading a key clears its bit even when the
    // value is null. Example: with only search present, the mask is -1 and ~2 = 0xfffffffd, so
    // profile takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = sectionAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          search = sectionAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared, so no default is needed.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are assigned, invoke the constructor directly
      return JsonReferentialLists(
          profile = profile,
          search = search
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JsonReferentialLists> = this.constructorRef ?:
        JsonReferentialLists::class.java.getDeclaredConstructor(JsonReferentialListsSection::class.java,
        JsonReferentialListsSection::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // mask0 is passed as the defaults bit mask, and null fills the marker parameter of the
    // synthetic constructor.
    return localConstructor.newInstance(
        profile,
        search,
        mask0,
        null
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value: JsonReferentialLists?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, including null sections.
    writer.beginObject()
    writer.name("profile")
    sectionAdapter.toJson(writer, value.profile)
    writer.name("search")
    sectionAdapter.toJson(writer, value.search)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 42) {
      append("GeneratedJsonAdapter(").append("JsonReferentialLists").append(')')
  }
}
