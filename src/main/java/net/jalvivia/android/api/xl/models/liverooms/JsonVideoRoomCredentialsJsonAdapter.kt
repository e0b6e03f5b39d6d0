/*
 * Converts JsonVideoRoomCredentials to and from a JSON object with provider_user_token and
 * provider_room_id. One String adapter serves both keys because they share a type. The name given
 * when the adapter is created only labels the first key. On read both values must be present and
 * non-null; on write both are written in a fixed order.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class JsonVideoRoomCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<JsonVideoRoomCredentials>() {
    /**
     * selectName returns 0 for provider_user_token and 1 for provider_room_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider_user_token", "provider_room_id")

    private val stringAdapter: JsonAdapter<String> =  moshi.adapter(String::class.java, emptySet(),
            "provider_user_token")


    override fun fromJson(reader: JsonReader) : JsonVideoRoomCredentials {
        var providerUserToken:String? = null
        var providerRoomId:String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value for either key throws unexpectedNull naming that key, before the
                // missingProperty checks run.
                0 -> providerUserToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider_user_token",
                        "provider_user_token", reader)
                1 -> providerRoomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider_room_id",
                        "provider_room_id", reader)
            }
        }
        reader.endObject()

        // For {"provider_room_id":"r"}, the loop ends with providerUserToken still null, so
        // missingProperty is thrown for provider_user_token. The token argument is checked first,
        // so it is the key reported when both are absent.
        return JsonVideoRoomCredentials(
                providerUserToken ?: throw Util.missingProperty("provider_user_token", "provider_user_token", reader),
                providerRoomId ?: throw Util.missingProperty("provider_room_id", "provider_room_id", reader))
    }


    override fun toJson(writer: JsonWriter, value_: JsonVideoRoomCredentials?) {
        // A null value throws at once with the nullSafe hint. The !! below depends on this check.
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("provider_user_token")
        stringAdapter.toJson(writer, value_!!.provider_user_token)
        writer.name("provider_room_id")
        stringAdapter.toJson(writer, value_.provider_room_id)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(46).append("GeneratedJsonAdapter(").append("JsonVideoRoomCredentials").append(')').toString()
    }
}
