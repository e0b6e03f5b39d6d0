/*
 * Reads and writes JsonBackgroundPicture as a JSON object holding one required "links" key,
 * passing the nested object to the JsonBackgroundLinks adapter that Moshi resolves, so a picture
 * is decoded down through links and then the big link. Unknown keys are skipped, a repeated
 * "links" key keeps the last value, and a null or absent one throws.
 */
package net.jalvivia.android.api.xl.models.socialevents.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonBackgroundPictureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonBackgroundPicture>() {
    private val options: JsonReader.Options = JsonReader.Options.of("links")

    private val linksAdapter: JsonAdapter<JsonBackgroundLinks> =
        moshi.adapter<JsonBackgroundLinks>(JsonBackgroundLinks::class.java, emptySet(), "links")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): JsonBackgroundPicture? {
        var linksValue: JsonBackgroundLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here; a key that is absent altogether is
                // caught only after the loop ends.
                0 -> linksValue = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links",
                        "links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsonBackgroundPicture(
            links = linksValue ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: JsonBackgroundPicture?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of "GeneratedJsonAdapter(JsonBackgroundPicture)": 21 +
     * 21 + 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("JsonBackgroundPicture").append(')') }
}
