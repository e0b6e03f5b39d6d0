/*
 * Converts between JSON objects with the keys start_date, end_date, active and rooms and
 * JsonLiveRooms instances, in both directions. fromJson reads the object one name at a time and
 * matches each name against the options table. It then passes the value to the adapter for that
 * field, which the constructor built from the given Moshi instance. The rooms list goes through an
 * adapter for the parameterized List of JsonLiveRoom type. toJson writes the four keys back in a
 * fixed order with the same adapters, so reading and writing share one set of delegates.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime
import java.util.Objects

class JsonLiveRoomsJsonAdapter(moshi: Moshi) : JsonAdapter<JsonLiveRooms>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 for start_date, 1 for
     * end_date, 2 for active and 3 for rooms. The when branches in fromJson rely on these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_date",
            "end_date", "active", "rooms")

    private val startDateAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "start_date")

    private val endDateAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "end_date")

    private val activeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "active")

    private val roomsAdapter: JsonAdapter<List<JsonLiveRoom>> = moshi.adapter(Types.newParameterizedType(List::class.java, JsonLiveRoom::class.java), emptySet(), "rooms")


    override fun fromJson(reader: JsonReader): JsonLiveRooms {
        var startDate: OffsetDateTime? = null
        var endDate: OffsetDateTime? = null
        var active: Boolean? = null
        // The locals start as null, so a null after the loop means the key never appeared. A
        // repeated key overwrites the earlier value.
        var rooms: List<JsonLiveRoom>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped. For {"extra":1}, selectName returns -1, and both
                    // the name and its whole value, even a nested object, are consumed.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> startDate = startDateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("start_date", "start_date", reader)
                // end_date is the only optional field: an explicit null and an absent key both
                // leave endDate null, and no error is thrown.
                1 -> endDate = endDateAdapter.fromJson(reader)
                2 -> active = activeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("active", "active", reader)
                3 -> rooms = roomsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rooms", "rooms", reader)

            }
        }
        reader.endObject()
        // A required key that is absent fails here with missingProperty. An explicit JSON null for
        // a required key already failed inside the loop with unexpectedNull.
        return JsonLiveRooms(
                startDate ?: throw Util.missingProperty("start_date",
                        "start_date", reader),
                endDate,
                active ?: throw Util.missingProperty("active", "active", reader),
                rooms ?: throw Util.missingProperty("rooms", "rooms", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value_: JsonLiveRooms?) {
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("start_date")
        startDateAdapter.toJson(writer, value_!!.startDate)
        writer.name("end_date")
        endDateAdapter.toJson(writer, value_.endDate)
        writer.name("active")
        activeAdapter.toJson(writer, value_.active)
        writer.name("rooms")
        roomsAdapter.toJson(writer, value_.rooms)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("JsonLiveRooms").append(')').toString()
    }
}
