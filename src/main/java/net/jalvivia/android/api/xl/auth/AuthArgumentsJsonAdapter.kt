/*
 * Moshi adapter that reads and writes AuthArguments as a JSON object with identifier, secret and
 * extraParameters. Both strings share one String adapter, and extraParameters uses its own
 * adapter. Both adapters are taken from the Moshi instance at construction. All three fields must
 * be present and non-null in both directions.
 */
package net.jalvivia.android.api.xl.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthArgumentsJsonAdapter(moshi: Moshi) : JsonAdapter<AuthArguments>() {
  /**
   * selectName returns the index of the matching name in this list, so the order here fixes the 0,
   * 1 and 2 branches below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("identifier", "secret", "extraParameters")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "identifier")

  private val extraParametersAdapter: JsonAdapter<ExtraParameters> =
      moshi.adapter(ExtraParameters::class.java, emptySet(), "extraParameters")

  override fun fromJson(reader: JsonReader): AuthArguments {
    reader.beginObject()
    var identifier: String? = null
    var secret: String? = null
    var extraParameters: ExtraParameters? = null
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value. Unknown names are skipped together with
      // their values. An explicit JSON null for a known name throws at once.
      when (reader.selectName(options)) {
        0 -> identifier = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("identifier", "identifier", reader)
        1 -> secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret", "secret",
            reader)
        2 -> extraParameters = extraParametersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("extraParameters", "extraParameters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name never seen in the object throws missingProperty, so a payload without secret fails
    // even when the other two fields are present.
    return AuthArguments(
        identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
        secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
        extraParameters = extraParameters ?: throw Util.missingProperty("extraParameters",
            "extraParameters", reader)
        )
  }

  /**
   * Writes the three names in a fixed order. A null value throws, so nullable use needs
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AuthArguments?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value.identifier)
    writer.name("secret")
    stringAdapter.toJson(writer, value.secret)
    writer.name("extraParameters")
    extraParametersAdapter.toJson(writer, value.extraParameters)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AuthArguments)"
}
