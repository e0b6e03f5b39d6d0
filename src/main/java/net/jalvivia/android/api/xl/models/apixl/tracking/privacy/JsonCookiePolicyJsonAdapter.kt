/*
 * Converts JsonCookiePolicy to and from a JSON object through Moshi. Reading matches each key
 * against a fixed name table, decodes its value with a shared string or boolean adapter, and
 * clears one mask bit per recognised key, while unknown keys are skipped with their values. If
 * every key was seen, the plain constructor is used. Otherwise the mask goes to the Kotlin
 * default-arguments constructor, which is looked up once by reflection and then cached. Writing
 * always emits the three keys in table order.
 */
package net.jalvivia.android.api.xl.models.apixl.tracking.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

class JsonCookiePolicyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonCookiePolicy>() {
  /**
   * The indices 0, 1 and 2 that selectName returns pick the cases below and map to mask bits 1, 2
   * and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "advertising", "analytics")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "source")

  /**
   * The boxed java.lang.Boolean type lets null through, and this one adapter serves both
   * advertising and analytics.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "advertising")

  @Volatile
  private var constructorRef: Constructor<JsonCookiePolicy>? = null

  override fun fromJson(reader: JsonReader): JsonCookiePolicy {
    reader.beginObject()
    var source: String? = null
    var advertising: Boolean? = null
    var analytics: Boolean? = null
    // Each bit still set marks a property absent from the JSON, left to its default value
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          source = stringAdapter.fromJson(reader)
          mask = mask and 1.inv()

        }
        1 -> {
          advertising = booleanAdapter.fromJson(reader)
          mask = mask and 2.inv()

        }
        2 -> {
          analytics = booleanAdapter.fromJson(reader)
          mask = mask and 4.inv()

        }
        -1 -> {
          reader.skipName()
          reader.skipValue()

        }
      }

    }
    reader.endObject()
    // The mask equals this value only when the low three bits are cleared, meaning every key was
    // present. For example, JSON with only source and analytics leaves the mask at 0xfffffffa with
    // bit 2 still set, so advertising takes its default.
    if (mask == 0xfffffff8.toInt()) {
      return JsonCookiePolicy(
          source = source,
          advertising = advertising,
          analytics = analytics
      )
    } else {
      // Some properties were missing: use the synthetic defaults constructor
      val localConstructor = constructorRef ?:
      JsonCookiePolicy::class.java.getDeclaredConstructor(String::class.java,Boolean::class.javaObjectType,Boolean::class.javaObjectType,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
          constructorRef = it
        }
      // The mask tells the constructor which arguments to replace with their defaults, and null
      // fills the marker slot.
      return localConstructor.newInstance(source, advertising, analytics, mask, null)
    }
  }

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

  /**
   * The capacity of 38 is the exact length of GeneratedJsonAdapter(JsonCookiePolicy).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("JsonCookiePolicy").append(')')
  }
}
