/*
 * Reads and writes the links object nested in Meta, whose only known key is next. Every other key
 * is skipped, and next stays null when it is missing or null in the JSON.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetaLinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaLinks>() {

    private val options: JsonReader.Options = JsonReader.Options.of("next")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "next"
    )

    override fun fromJson(reader: JsonReader): MetaLinks {
        var next: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated next key overwrites the earlier value, and an explicit JSON null is
                // kept as null rather than rejected.
                0 -> next = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MetaLinks(
            next = next
        )
    }

    override fun toJson(writer: JsonWriter, value: MetaLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The next name is always written, even when its value is null; whether a null pair
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("next")
        stringAdapter.toJson(
            writer,
            value.next
        )
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetaLinks)"
}
