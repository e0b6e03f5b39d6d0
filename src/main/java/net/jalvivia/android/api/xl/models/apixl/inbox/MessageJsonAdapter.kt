/*
 * Converts Message to and from JSON with Moshi. One shared String adapter serves five of the seven
 * properties, and separate adapters handle the read flag and the date. fromJson collects values by
 * key in any order and checks the required ones after the object closes. toJson writes all seven
 * keys in a fixed order.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.OffsetDateTime
import kotlin.collections.emptySet

/**
 * [JsonAdapter] for [Message]
 */
internal class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {

    /**
     * Indices 0 to 6 here are the branch numbers in fromJson, so the list order and the when
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "content",
        "type",
        "sender_id",
        "read",
        "date",
        "direction"
    )

    /**
     * Reused for id, content, type, sender_id and direction, although its label names only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Uses the boxed java.lang.Boolean type, unlike the primitive adapter in MemberJsonAdapter, so
     * read can hold null in both directions.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "read"
    )

    /**
     * Construction fails unless the given Moshi can supply an adapter for OffsetDateTime, because
     * Moshi has no built-in adapter for java.time types; the accepted date text is whatever that
     * adapter parses.
     */
    private val dateAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "date")


    /**
     * Example:
     * {"id":"m1","content":"hi","type":"text","sender_id":"7","date":<timestamp>,"direction":"in"}
     * returns a Message with read = null. Adding "read":true sets it, and "type":null throws
     * unexpectedNull naming type.
     */
    override fun fromJson(reader: JsonReader): Message {
        reader.beginObject()
        var id: String? = null
        var content: String? = null
        var type: String? = null
        var senderId: String? = null
        var read: Boolean? = null
        var date: OffsetDateTime? = null
        var direction: String? = null
        while (reader.hasNext()) {
            // Unmatched keys return -1 without being consumed, hence skipName then skipValue.
            when (reader.selectName(options)) {

                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    content = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "content",
                        "content",
                        reader
                    )
                }

                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }

                3 -> {
                    senderId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "senderId",
                            "sender_id",
                            reader
                        )
                }

                // There is no null check, so an absent key and a JSON null both leave read null.
                4 -> {
                    read = booleanAdapter.fromJson(reader)
                }

                5 -> {
                    date = dateAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "date",
                        "date",
                        reader
                    )
                }

                6 -> {
                    direction = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "direction",
                        "direction",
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

        // Consumes the closing brace before the required checks below, leaving the reader just
        // past this object.
        reader.endObject()
        return Message(
            id = id ?: throw missingProperty(
                "id",
                "id",
                reader
            ),
            content = content ?: throw missingProperty(
                "content",
                "content",
                reader
            ),
            type = type ?: throw missingProperty("type", "type", reader),
            senderId = senderId ?: throw missingProperty(
                "senderId",
                "sender_id",
                reader
            ),
            read = read,
            date = date ?: throw missingProperty("date", "date", reader),
            direction = direction ?: throw missingProperty(
                "direction",
                "direction",
                reader
            ),
        )
    }

    /**
     * read is passed to booleanAdapter even when null; whether the key is then written depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Message?) {
        if (value == null) {
            // A null Message throws here; wrapping the adapter with nullSafe() writes JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("sender_id")
        stringAdapter.toJson(writer, value.senderId)

        writer.name("read")
        booleanAdapter.toJson(writer, value.read)

        writer.name("date")
        dateAdapter.toJson(writer, value.date)

        writer.name("direction")
        stringAdapter.toJson(writer, value.direction)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Message)"
    }


}
