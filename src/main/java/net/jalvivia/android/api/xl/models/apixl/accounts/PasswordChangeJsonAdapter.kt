/*
 * Converts PasswordChange to and from a JSON object whose oldPassword and password keys are both
 * required non-null strings. No mask or defaults constructor is involved. Parsing fails if either
 * key is absent or null, and unknown keys are skipped.
 */
package net.jalvivia.android.api.xl.models.apixl.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordChangeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PasswordChange>() {
  private val options: JsonReader.Options = JsonReader.Options.of("oldPassword", "password")

  /**
   * Non-null String type; a JSON null is caught per key below and reported through unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oldPassword")

  override fun fromJson(reader: JsonReader): PasswordChange {
    var oldPassword: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value throws at once, naming the property, rather than
        // waiting for the end of the object.
        0 -> oldPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldPassword",
            "oldPassword", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and that null becomes a missingProperty
    // error here rather than a half-built object.
    return PasswordChange(
        oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "oldPassword",
            reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PasswordChange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oldPassword")
    stringAdapter.toJson(writer, value_.oldPassword)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  /**
   * 36 is 21 + 14 + 1 characters of the built string.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PasswordChange").append(')') }
}
