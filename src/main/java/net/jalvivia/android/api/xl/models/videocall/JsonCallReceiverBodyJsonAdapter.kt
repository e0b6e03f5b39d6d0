/*
 * Converts JsonCallReceiverBody to and from a JSON object keyed receiver, audio_only and meta. All
 * three keys are required: reading fails on a missing key or an explicit null, and unknown keys
 * are skipped. The nested meta object is read and written through a JsonMetaOrigin adapter taken
 * from the same Moshi instance. toJson always writes the three keys in that order.
 */
package net.jalvivia.android.api.xl.models.videocall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonCallReceiverBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonCallReceiverBody>() {

    /**
     * The indices 0 to 2 returned by selectName follow this order and drive the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("receiver", "audio_only", "meta")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "receiver")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "audio_only")

    private val metaAdapter: JsonAdapter<JsonMetaOrigin> =
        moshi.adapter(JsonMetaOrigin::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): JsonCallReceiverBody {
        reader.beginObject()

        var receiver: String? = null
        // Starts as null rather than false, so a body without audio_only is rejected instead of
        // given a default.
        var audioOnly: Boolean? = null
        var meta: JsonMetaOrigin? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> receiver = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("receiver_", "receiver", reader)

                1 -> audioOnly = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audio_only", "audio_only", reader)

                // Reads the whole nested object, which must be non-null.
                2 -> meta = metaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meta", "meta", reader)

                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Each elvis-throw statement rejects an absent key and lets the compiler treat the local
        // as non-null in the constructor call below.
        receiver  ?: throw Util.missingProperty("receiver_",  "receiver",  reader)
        audioOnly ?: throw Util.missingProperty("audio_only", "audio_only", reader)
        meta      ?: throw Util.missingProperty("meta",       "meta",       reader)

        return JsonCallReceiverBody(receiver, audioOnly, meta)
    }

    override fun toJson(writer: JsonWriter, value: JsonCallReceiverBody?) {
        // A null value throws instead of writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("receiver")
        stringAdapter.toJson(writer, value.receiver)

        writer.name("audio_only")
        booleanAdapter.toJson(writer, value.audio_only)

        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)

        writer.endObject()
    }

    /**
     * 22 covers the prefix and the closing parenthesis: 22 + 20 = 42.
     */
    override fun toString(): String =
        buildString(22 + "JsonCallReceiverBody".length) {
            append("GeneratedJsonAdapter(")
            append("JsonCallReceiverBody")
            append(')')
        }
}
