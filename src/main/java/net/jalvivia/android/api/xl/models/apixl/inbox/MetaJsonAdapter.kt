/*
 * Converts the inbox meta object between JSON and Meta. fromJson reads the object key by key,
 * keeps the last value seen for total and links, and skips unknown keys. It then requires total
 * before it builds Meta. toJson writes both keys in a fixed order and expects a non-null value.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Meta>() {

    /**
     * Each index here is the number that fromJson's when branches match on: 0 is total and 1 is
     * links.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "total",
        "links"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "total"
    )

    private val linksAdapter: JsonAdapter<MetaLinks?> = moshi.adapter(
        MetaLinks::class.java,
        emptySet(),
        "links"
    )

    override fun fromJson(reader: JsonReader): Meta {
        var total: Int? = null
        var links: MetaLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for total ends in an exception, so it never yields a Meta without a
                // count.
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> links = linksAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Meta(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            links = links
        )
    }

    override fun toJson(writer: JsonWriter, value: Meta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Meta)"
}
