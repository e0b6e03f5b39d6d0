/*
 * Converts JsonReferentialListsSection to and from JSON, with one map adapter shared by the me and
 * other keys. Unlike the other optional fields, a key that is present must not hold null. A
 * missing key instead falls back to the empty mutable map declared as the constructor default.
 * That default is applied through a cached reflective defaults constructor.
 */
package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JsonReferentialListsSectionJsonAdapter(moshi: Moshi) : JsonAdapter<JsonReferentialListsSection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("me", "other")

  /**
   * Requested as a parameterized MutableMap type from String to JsonProfileItem, so Moshi resolves
   * a map adapter that reads each value through the profile item adapter.
   */
  private val mapAdapter: JsonAdapter<Map<String, JsonProfileItem>> =
      moshi.adapter<Map<String, JsonProfileItem>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, JsonProfileItem::class.java), emptySet(), "me")

  @Volatile
  private var constructorRef: Constructor<JsonReferentialListsSection>? = null

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): JsonReferentialListsSection {
    var me: Map<String, JsonProfileItem>? = null
    var other: Map<String, JsonProfileItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          me = mapAdapter.fromJson(reader)
          // An explicit null is rejected here rather than replaced by the default, because the
          // property type is non-null.
          if (me == null) {
            throw Util.unexpectedNull("me", "me", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          other = mapAdapter.fromJson(reader)
          if (other == null) {
            throw Util.unexpectedNull("other", "other", reader)
          }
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
    // Both bits cleared means both maps were read and checked non-null, which lets the non-null
    // casts below pass. Example: {"me":{}} alone leaves 0xfffffffe, so other receives
    // mutableMapOf().
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are assigned, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return JsonReferentialListsSection(
          me = me as MutableMap<String, JsonProfileItem>,
          other = other as MutableMap<String, JsonProfileItem>
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JsonReferentialListsSection> = this.constructorRef ?:
        JsonReferentialListsSection::class.java.getDeclaredConstructor(Map::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        me,
        other,
        mask0,
        null
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value: JsonReferentialListsSection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both maps are always written, each as an object keyed by its string keys.
    writer.beginObject()
    writer.name("me")
    mapAdapter.toJson(writer, value.me)
    writer.name("other")
    mapAdapter.toJson(writer, value.other)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 49) {
      append("GeneratedJsonAdapter(").append("JsonReferentialListsSection").append(')')
  }
}
