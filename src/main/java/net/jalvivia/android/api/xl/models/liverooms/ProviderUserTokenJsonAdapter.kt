/*
 * Reads and writes ProviderUserToken as a JSON object with one required string under
 * provider_user_token. Other keys are skipped on read and are never written.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ProviderUserTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProviderUserToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("provider_user_token")

  private val providerUserTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "provider_user_token")

  override fun fromJson(reader: JsonReader): ProviderUserToken {
    var providerUserToken: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A value that is present but null fails here with unexpectedNull. An absent key reaches
        // missingProperty below instead.
        0 -> providerUserToken = providerUserTokenAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("provider_user_token", "provider_user_token", reader)
      }
    }
    reader.endObject()
    // For example, {"provider_user_token":"x","ttl":60} skips ttl and builds a ProviderUserToken
    // holding "x".
    return ProviderUserToken(
        providerUserToken ?: throw Util.missingProperty("provider_user_token",
            "provider_user_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProviderUserToken?) {
    // A null value throws at once and no JSON null is written. The !! below depends on this check.
    Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("provider_user_token")
    providerUserTokenAdapter.toJson(writer, value_!!.provider_user_token)
    writer.endObject()
  }

  override fun toString(): String =
      StringBuilder(39)
          .append("GeneratedJsonAdapter(").append("ProviderUserToken").append(')')
          .toString()
}
