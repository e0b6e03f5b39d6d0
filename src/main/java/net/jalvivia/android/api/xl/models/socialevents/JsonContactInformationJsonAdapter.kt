/*
 * Reads and writes JsonContactInformation, whose single property defaults to null. fromJson
 * records in a bit mask whether the key appeared. If it did, it calls the constructor directly; if
 * not, it calls the Kotlin defaults constructor by reflection so the data class default applies.
 * The reflected Constructor is looked up on first need and cached in a volatile field for later
 * calls.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JsonContactInformationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<JsonContactInformation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contact_information")

  private val nullableJsonRegistrationContactInformationAdapter:
      JsonAdapter<JsonRegistrationContactInformation?> =
      moshi.adapter<JsonRegistrationContactInformation?>(JsonRegistrationContactInformation::class.java,
      emptySet(), "contact_information")

  @Volatile
  private var constructorRef: Constructor<JsonContactInformation>? = null

  public override fun fromJson(reader: JsonReader): JsonContactInformation {
    var contactInformation: JsonRegistrationContactInformation? = null
    // All bits start set, and bit 0 is cleared once contact_information is read: -1 means the key
    // was absent and 0xfffffffe means it was present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted here and still clears the bit, because the property is
          // nullable.
          contactInformation = nullableJsonRegistrationContactInformationAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"contact_information": null} leaves mask0 at 0xfffffffe, so the direct constructor
    // gets null; {} keeps -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return JsonContactInformation(
        contact_information = contactInformation
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<JsonContactInformation> =
          this.constructorRef ?:
          JsonContactInformation::class.java.getDeclaredConstructor(JsonRegistrationContactInformation::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
          }
      // Arguments follow the defaults constructor's shape: the value, the mask of parameters to
      // default, and null for the marker.
      return localConstructor.newInstance(
          contactInformation,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: JsonContactInformation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contact_information")
    nullableJsonRegistrationContactInformationAdapter.toJson(writer, value.contact_information)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JsonContactInformation").append(')')
      }
}
