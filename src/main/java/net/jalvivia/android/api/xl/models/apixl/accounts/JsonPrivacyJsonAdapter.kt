/*
 * Maps JSON objects with cookie_policy and android_aaid_present keys to JsonPrivacy and back. The
 * nested object goes to Moshi's adapter for JsonCookiePolicy and the flag goes to a boxed Boolean
 * adapter. Reading tracks the keys present in a two-bit mask. When either key is missing, it falls
 * back to a cached reflective defaults constructor.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonPrivacyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonPrivacy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cookie_policy",
      "android_aaid_present")

  private val cookiePolicyAdapter: JsonAdapter<JsonCookiePolicy?> =
      moshi.adapter(JsonCookiePolicy::class.java, emptySet(), "cookie_policy")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "android_aaid_present")

  @Volatile
  private var constructor: Constructor<JsonPrivacy>? = null

  override fun fromJson(reader: JsonReader): JsonPrivacy {
    var cookiePolicy: JsonCookiePolicy? = null
    var androidAaidPresent: Boolean? = null
    reader.beginObject()
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cookiePolicy = cookiePolicyAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          androidAaidPresent = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means bits 0 and 1 were both cleared. With only cookie_policy present the mask is
    // 0xFFFFFFFE, and the defaults constructor fills android_aaid_present.
    if (mask == 0xFFFFFFFC.toInt()) {
      return JsonPrivacy(cookiePolicy, androidAaidPresent)
    } else {
      val localConstructor: Constructor<JsonPrivacy> = this.constructor ?:
          JsonPrivacy::class.java.getDeclaredConstructor(JsonCookiePolicy::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      return localConstructor.newInstance(cookiePolicy, androidAaidPresent, mask, null)
    }
  }

  /**
   * Writes both keys in fixed order; a null JsonPrivacy throws instead of producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: JsonPrivacy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cookie_policy")
    cookiePolicyAdapter.toJson(writer, value_.cookie_policy)
    writer.name("android_aaid_present")
    booleanAdapter.toJson(writer, value_.android_aaid_present)
    writer.endObject()
  }

  /**
   * 33 is 21 + 11 + 1 characters of the built string.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("JsonPrivacy").append(')')
    }
}
