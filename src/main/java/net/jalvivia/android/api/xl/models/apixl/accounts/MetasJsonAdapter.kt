/*
 * Reads and writes Metas as a JSON object of twelve keys. It uses one string adapter plus Moshi
 * adapters for the nested JsonPrivacy and JsonOptin values. fromJson fills local variables as keys
 * arrive in any order and clears one mask bit per key. It then chooses between the plain
 * constructor and a lazily cached reflective defaults constructor. toJson emits the twelve keys in
 * the options order, taking JSON names from the @Json annotations or the property names.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetasJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Metas>() {
  /**
   * Position in this list equals mask bit, from marketing_code at bit 0 to referrer at bit 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("marketing_code",
      "keyade_id", "captcha_response", "registration_method", "app_version", "os_version",
      "privacy", "optins", "source", "campaign", "medium", "referrer")

  /**
   * One nullable String adapter serves all ten string fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "marketingCode")

  /**
   * Moshi resolves this adapter for JsonPrivacy, and the whole nested object is read inside the
   * branch for key index 6.
   */
  private val jsonPrivacyAdapter: JsonAdapter<JsonPrivacy?> =
      moshi.adapter(JsonPrivacy::class.java, emptySet(), "privacy")

  /**
   * Reads the optins object in the branch for key index 7; like the privacy adapter, it is
   * nullable, so a JSON null for optins is accepted.
   */
  private val jsonOptinAdapter: JsonAdapter<JsonOptin?> = moshi.adapter(JsonOptin::class.java,
      emptySet(), "optins")

  @Volatile
  private var constructor: Constructor<Metas>? = null

  override fun fromJson(reader: JsonReader): Metas {
    var marketingCode: String? = null
    var keyadeId: String? = null
    var captchaResponse: String? = null
    var registrationMethod: String? = null
    var appVersion: String? = null
    var osVersion: String? = null
    var privacy: JsonPrivacy? = null
    var optins: JsonOptin? = null
    var source: String? = null
    var campaign: String? = null
    var medium: String? = null
    var referrer: String? = null
    reader.beginObject()
    // All bits are set at the start. A cleared bit means the key appeared, even when its value was
    // null.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          marketingCode = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFE.toInt()
        }
        1 -> {
          keyadeId = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          captchaResponse = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
        3 -> {
          registrationMethod = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFF7.toInt()
        }
        4 -> {
          appVersion = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFEF.toInt()
        }
        5 -> {
          // os_version is the one key with a non-null default. If it is absent, bit 5 stays set
          // and the constructor supplies "android". An explicit null clears the bit and stores
          // null.
          osVersion = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFDF.toInt()
        }
        6 -> {
          privacy = jsonPrivacyAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFBF.toInt()
        }
        7 -> {
          optins = jsonOptinAdapter.fromJson(reader)
          // From index 8 on, the masks reach into the second byte: index 8 clears 0x100 and index
          // 11 clears 0x800.
          mask = mask and 0xFFFFFF7F.toInt()
        }
        8 -> {
          source = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFEFF.toInt()
        }
        9 -> {
          campaign = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFDFF.toInt()
        }
        10 -> {
          medium = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFBFF.toInt()
        }
        11 -> {
          referrer = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFF7FF.toInt()
        }
        -1 -> {
          // Unrecognized keys and their values are discarded, and a repeated known key just
          // overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFF000 means all twelve field bits were cleared because every key was present.
    if (mask == 0xFFFFF000.toInt()) {
      return Metas(
          marketingCode,
          keyadeId,
          captchaResponse,
          registrationMethod,
          appVersion,
          osVersion,
          privacy,
          optins,
          source,
          campaign,
          medium,
          referrer
      )
    } else {
      // The defaults constructor takes all twelve values, then the mask, then the marker. Its
      // parameter list must track the Metas properties in order.
      val localConstructor: Constructor<Metas> = this.constructor ?:
          Metas::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              JsonPrivacy::class.java, JsonOptin::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // Example: if only app_version and privacy arrived, bits 4 and 6 are cleared and mask is
      // 0xFFFFFFAF. The other ten parameters then take their declared defaults, and null fills the
      // marker slot.
      return localConstructor.newInstance(
          marketingCode,
          keyadeId,
          captchaResponse,
          registrationMethod,
          appVersion,
          osVersion,
          privacy,
          optins,
          source,
          campaign,
          medium,
          referrer,
          mask,
          null
      )
    }
  }

  /**
   * A null Metas throws. The nested privacy and optins values are handed to their adapters even
   * when they are null.
   */
  override fun toJson(writer: JsonWriter, value_: Metas?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("marketing_code")
    stringAdapter.toJson(writer, value_.marketingCode)
    writer.name("keyade_id")
    stringAdapter.toJson(writer, value_.keyadeId)
    writer.name("captcha_response")
    stringAdapter.toJson(writer, value_.captchaResponse)
    writer.name("registration_method")
    stringAdapter.toJson(writer, value_.registration_method)
    writer.name("app_version")
    stringAdapter.toJson(writer, value_.app_version)
    writer.name("os_version")
    stringAdapter.toJson(writer, value_.os_version)
    writer.name("privacy")
    jsonPrivacyAdapter.toJson(writer, value_.privacy)
    writer.name("optins")
    jsonOptinAdapter.toJson(writer, value_.optins)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("campaign")
    stringAdapter.toJson(writer, value_.campaign)
    writer.name("medium")
    stringAdapter.toJson(writer, value_.medium)
    writer.name("referrer")
    stringAdapter.toJson(writer, value_.referrer)
    writer.endObject()
  }

  /**
   * 27 is 21 + 5 + 1 characters of the built string.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Metas").append(')') }
}
