/*
 * Reads and writes a JSON object whose single "social_events" key holds a list of JsonDetailEvent,
 * handing the list itself to a list adapter taken from Moshi at construction. fromJson reads the
 * whole object, keeps only that list, and builds JsonSocialEvents after the closing brace, so an
 * absent or null "social_events" ends in a JsonDataException.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class JsonSocialEventsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonSocialEvents>() {

    private val options: JsonReader.Options = JsonReader.Options.of("social_events")

    /**
     * The list adapter is looked up once, from a List<JsonDetailEvent> parameterized type, so the
     * Moshi instance must already be able to adapt JsonDetailEvent when this adapter is built; the
     * trailing name labels lookup errors.
     */
    private val listOfJsonDetailEventAdapter: JsonAdapter<List<JsonDetailEvent>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            JsonDetailEvent::class.java
        ), emptySet(), "social_events")

    override fun fromJson(reader: JsonReader): JsonSocialEvents {
        var social_events: List<JsonDetailEvent>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "social_events" and -1 for any other key; a repeated
            // "social_events" key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> social_events = listOfJsonDetailEventAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("social_events", "social_events", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return JsonSocialEvents(
            social_events = social_events ?: throw Util.missingProperty("social_events", 
                "social_events", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonSocialEvents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("social_events")
        listOfJsonDetailEventAdapter.toJson(writer, value_.social_events)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("JsonSocialEvents").append(')') }
}
