/*
 * Converts between JsonBackgroundLinks and a JSON object with one required "big" key, handing the
 * nested value to whatever JsonLink adapter the Moshi instance supplies. fromJson walks the
 * object's names, keeps the last "big" value it sees and skips every other key along with its
 * value; toJson writes the one key back. A missing or explicitly null "big" makes the read throw
 * instead of producing an object.
 */
package net.jalvivia.android.api.xl.models.socialevents.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonBackgroundLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonBackgroundLinks>() {
    /**
     * Matching against this prebuilt list lets selectName return 0 for "big" and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("big")

    private val linkAdapter: JsonAdapter<JsonLink> = moshi.adapter<JsonLink>(JsonLink::class.java,
        emptySet(), "big")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): JsonBackgroundLinks? {
        var bigLink: JsonLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bigLink = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("big", "big",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsonBackgroundLinks(
            big = bigLink ?: throw Util.missingProperty("big", "big", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonBackgroundLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("big")
        linkAdapter.toJson(writer, value.big)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("JsonBackgroundLinks").append(')') }
}
