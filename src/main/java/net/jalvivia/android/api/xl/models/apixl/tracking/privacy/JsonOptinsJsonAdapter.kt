/*
 * Reads and writes JsonOptins as a JSON object through Moshi, handing the nested cookie_policy
 * object to the adapter Moshi supplies for JsonCookiePolicy. fromJson walks the keys once,
 * decoding each known one and clearing its bit in a mask, and discards unknown keys along with
 * their values. If all four keys appeared, it calls the ordinary constructor. Otherwise it passes
 * the mask to the reflected default-arguments constructor and caches that constructor in a
 * volatile field. toJson always writes the four keys in the same order.
 */
package net.jalvivia.android.api.xl.models.apixl.tracking.privacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

class JsonOptinsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonOptins>() {
  private val options: JsonReader.Options = JsonReader.Options.of("app_version", "os_version",
      "cookie_policy", "android_aaid_present")

  /**
   * The same string adapter decodes both app_version and os_version.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "app_version")

  /**
   * This adapter is resolved through the Moshi instance, so it uses whatever adapter is registered
   * there for JsonCookiePolicy.
   */
  private val cookiePolicyAdapter: JsonAdapter<JsonCookiePolicy?> =
      moshi.adapter(JsonCookiePolicy::class.java, emptySet(), "cookie_policy")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "android_aaid_present")

  @Volatile
  private var constructorRef: Constructor<JsonOptins>? = null

  override fun fromJson(reader: JsonReader): JsonOptins {
    reader.beginObject()
    // Each bit still set marks a property absent from the JSON, left to its default value
    var mask: Int = -1
    var appVersion: String? = null
    var osVersion: String? = null
    var cookiePolicy: JsonCookiePolicy? = null
    var androidAaidPresent: Boolean? = null
    // A key repeated in the JSON is decoded again and the later value wins, while its mask bit
    // simply stays cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appVersion = stringAdapter.fromJson(reader)
          mask = mask and 1.inv()

        }
        1 -> {
          osVersion = stringAdapter.fromJson(reader)
          mask = mask and 2.inv()

        }
        2 -> {
          cookiePolicy = cookiePolicyAdapter.fromJson(reader)
          mask = mask and 4.inv()

        }
        3 -> {
          androidAaidPresent = booleanAdapter.fromJson(reader)
          mask = mask and 8.inv()

        }
        -1 -> {
          reader.skipName()
          reader.skipValue()

        }
      }

    }
    reader.endObject()
    // 0xfffffff0 has the low four bits cleared. For example, JSON missing only
    // android_aaid_present leaves bit 8 set, giving a mask of 0xfffffff8, so the defaults path
    // runs.
    if (mask == 0xfffffff0.toInt()) {
      return JsonOptins(
          app_version = appVersion,
          os_version = osVersion,
          cookie_policy = cookiePolicy,
          android_aaid_present = androidAaidPresent
      )
    } else {
      // Some properties were missing: use the synthetic defaults constructor
      val localConstructor = constructorRef ?:
      JsonOptins::class.java.getDeclaredConstructor(String::class.java,String::class.java,JsonCookiePolicy::class.java,Boolean::class.javaObjectType,Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
          constructorRef = it
        }
      return localConstructor.newInstance(appVersion, osVersion, cookiePolicy, androidAaidPresent, mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: JsonOptins?) {
    // A null value is refused here, and callers that need nullable output must use the nullSafe
    // wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_version")
    stringAdapter.toJson(writer, value.app_version)
    writer.name("os_version")
    stringAdapter.toJson(writer, value.os_version)
    writer.name("cookie_policy")
    cookiePolicyAdapter.toJson(writer, value.cookie_policy)
    writer.name("android_aaid_present")
    booleanAdapter.toJson(writer, value.android_aaid_present)
    writer.endObject()
  }

  /**
   * The capacity of 32 is the length of GeneratedJsonAdapter(JsonOptins).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("JsonOptins").append(')')
  }
}
