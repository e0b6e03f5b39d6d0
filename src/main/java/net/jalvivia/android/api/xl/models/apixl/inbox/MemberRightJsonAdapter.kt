/*
 * Converts MemberRight to and from a JSON object whose one known key is is_anonymous. fromJson
 * keeps that key, skips any other, and builds the result only if the key was seen. toJson writes
 * the same key back.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.collections.emptySet

/**
 * [JsonAdapter] for [MemberRight]
 */
internal class MemberRightJsonAdapter(moshi: Moshi) : JsonAdapter<MemberRight>() {

    /**
     * Only index 0 can match, so every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_anonymous"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType ?: Boolean::class.java,
        emptySet(),
        "isAnonymous"
    )

    /**
     * Example: {"is_anonymous":true,"level":3} skips level and returns isAnonymous = true, while
     * {} throws missingProperty naming isAnonymous and is_anonymous.
     */
    override fun fromJson(reader: JsonReader): MemberRight {
        reader.beginObject()
        var isAnonymous: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    isAnonymous =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "isAnonymous",
                            "is_anonymous",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The closing brace is consumed before the presence check, so a missing key is reported
        // only after the whole object has been read.
        reader.endObject()
        return MemberRight(
            isAnonymous = isAnonymous ?: throw missingProperty(
                "isAnonymous",
                "is_anonymous",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MemberRight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("is_anonymous")
        booleanAdapter.toJson(writer, value.isAnonymous)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MemberRight)"
    }


}
