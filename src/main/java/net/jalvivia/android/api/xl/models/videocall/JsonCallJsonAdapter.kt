/*
 * Converts JsonCall to and from a JSON object keyed id, room_id, token, api_key and audio_only.
 * fromJson accepts keys in any order, rejects explicit nulls and missing required strings, and
 * uses a bit mask to record whether audio_only appeared. If it did, the plain constructor is
 * called. If not, a cached reflective default-argument constructor lets the Kotlin default for
 * audio_only apply.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsonCallJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonCall>() {

    /**
     * selectName returns this list's index of the matched key, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "room_id", "token", "api_key", "audio_only")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "audio_only")

    /**
     * Filled on the first read that lacks audio_only, then reused; it is volatile so that other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<JsonCall>? = null

    override fun fromJson(reader: JsonReader): JsonCall {
        reader.beginObject()

        var id: String? = null
        var roomId: String? = null
        var token: String? = null
        var apiKey: String? = null
        var audioOnly: Boolean? = false

        // All bits set, meaning every parameter takes its default. Only bit 4 (audio_only, the
        // fifth parameter) is ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> roomId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("room_id", "room_id", reader)

                2 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)

                3 -> apiKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("api_key", "api_key", reader)

                4 -> {
                    audioOnly = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audio_only", "audio_only", reader)
                    // Clears bit 4: -1 and the inverse of 0x10 give -17, the value tested after
                    // the loop.
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped and then
                    // its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -17 means audio_only was read, so no defaults are needed. Required strings still throw
        // if absent.
        if (mask == -17) {
            return JsonCall(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                room_id = roomId ?: throw Util.missingProperty("room_id", "room_id", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                api_key = apiKey ?: throw Util.missingProperty("api_key", "api_key", reader),
                audio_only = audioOnly!!
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // This is Kotlin's default-argument constructor: the five values, the mask, then a
            // marker.
            ctor = JsonCall::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                java.lang.Boolean.TYPE,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // The mask is still -1 here, so the false placeholder for audioOnly is replaced by the
        // declared default. The null fills the marker slot.
        return ctor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            roomId ?: throw Util.missingProperty("room_id", "room_id", reader),
            token ?: throw Util.missingProperty("token", "token", reader),
            apiKey ?: throw Util.missingProperty("api_key", "api_key", reader),
            audioOnly,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonCall?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("room_id"); stringAdapter.toJson(writer, value.room_id)
        writer.name("token"); stringAdapter.toJson(writer, value.token)
        writer.name("api_key"); stringAdapter.toJson(writer, value.api_key)
        writer.name("audio_only"); booleanAdapter.toJson(writer, value.audio_only)
        writer.endObject()
    }

    /**
     * 22 is the 21-character prefix plus the closing parenthesis, so 22 + 8 = 30 here.
     */
    override fun toString(): String =
        buildString(22 + "JsonCall".length) {
            append("GeneratedJsonAdapter(")
            append("JsonCall")
            append(')')
        }
}
