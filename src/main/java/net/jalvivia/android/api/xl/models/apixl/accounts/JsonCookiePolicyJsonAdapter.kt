/*
 * Reads and writes JsonCookiePolicy JSON for Moshi, using one String adapter and one nullable
 * Boolean adapter shared by both flags. Only source has a default, so the mask in fromJson tracks
 * just that key. A missing source sends construction through the cached reflective
 * default-argument constructor. toJson always writes all three keys.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class JsonCookiePolicyJsonAdapter(moshi: Moshi) : JsonAdapter<JsonCookiePolicy>() {
  @Volatile
  private var constructorRef: Constructor<JsonCookiePolicy>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("source", "advertising", "analytics")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

  /**
   * Boxed Boolean type, so JSON null can be read; the same adapter serves analytics too.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "advertising")

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("JsonCookiePolicy").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonCookiePolicy {
    reader.beginObject()
    var source: String? = null
    var advertising: Boolean? = null
    var analytics: Boolean? = null
    // Only bit 0 matters here; it stays set when no "source" key appears.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          source = stringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        // These parameters have no defaults, so they get no mask bits; an absent key just leaves
        // null.
        1 -> advertising = booleanAdapter.fromJson(reader)
        2 -> analytics = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means "source" was read, so its value is passed as is, even an explicit JSON null. For
    // {"advertising":true} the mask stays -1, and the default source string is applied instead.
    if (mask == -2) {
      return JsonCookiePolicy(
        source = source,
        advertising = advertising,
        analytics = analytics
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<JsonCookiePolicy> = constructorRef ?:
          JsonCookiePolicy::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor.newInstance(
        source,
        advertising,
        analytics,
        mask,
        /*DefaultConstructorMarker*/null
      )
    }
  }

  /**
   * Null is rejected here; callers must wrap the adapter with nullSafe() to write a null policy.
   */
  override fun toJson(writer: JsonWriter, value: JsonCookiePolicy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("advertising")
    booleanAdapter.toJson(writer, value.advertising)
    writer.name("analytics")
    booleanAdapter.toJson(writer, value.analytics)
    writer.endObject()
  }
}
