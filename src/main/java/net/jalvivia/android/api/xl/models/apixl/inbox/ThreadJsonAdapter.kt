/*
 * Converts Thread to and from JSON and maps snake_case keys such as is_blacklisted to properties
 * such as isBlocked. fromJson stores each known key in a local nullable variable and skips unknown
 * keys. Once the object closes, it checks the three required values. toJson writes all seven keys
 * in the order of options and expects a non-null Thread.
 */
package net.jalvivia.android.api.xl.models.apixl.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThreadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Thread>() {

    /**
     * The positions here must match the branch numbers in fromJson; reordering this list without
     * changing those branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "thread_id",
            "is_mutual",
            "is_read",
            "is_your_turn",
            "is_blacklisted",
            "last_message",
            "profile"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
    )

    /**
     * Uses the boxed Boolean type so that a JSON null is accepted, and this one adapter instance
     * is shared by all four flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isMutual"
    )

    private val messageAdapter: JsonAdapter<Message> = moshi.adapter(
            Message::class.java,
            emptySet(),
            "lastMessage"
    )

    private val memberAdapter: JsonAdapter<Member> = moshi.adapter(
            Member::class.java,
            emptySet(),
            "profile"
    )

    override fun fromJson(reader: JsonReader): Thread {
        var id: String? = null
        var isMutual: Boolean? = null
        var isRead: Boolean? = null
        var isYourTurn: Boolean? = null
        var isBlocked: Boolean? = null
        var lastMessage: Message? = null
        var profile: Member? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required values are checked twice: here an explicit JSON null is rejected, and
                // after the loop a key that never appeared is rejected. Both error messages name
                // the property and the JSON key.
                0 -> id  = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "thread_id", reader)
                1 -> isMutual  = booleanAdapter.fromJson(reader)
                2 -> isRead  = booleanAdapter.fromJson(reader)
                3 -> isYourTurn  = booleanAdapter.fromJson(reader)
                4 -> isBlocked  = booleanAdapter.fromJson(reader)
                5 ->lastMessage  = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastMessage", "last_message", reader)
                6 -> profile  = memberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"thread_id":"a","last_message":{...},"profile":{...}} with no flag keys yields
        // a Thread whose four flags are null, while dropping profile instead throws the
        // missing-property error.
        return Thread(
            id    =   id ?: throw Util.missingProperty("id", "thread_id", reader),
            isMutual  = isMutual,
            isRead  = isRead,
            isYourTurn  = isYourTurn,
            isBlocked  = isBlocked,
            lastMessage =lastMessage ?: throw Util.missingProperty("lastMessage", "last_message", reader),
            profile  =   profile ?: throw Util.missingProperty("profile", "profile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Thread?) {
        // Callers that may pass null must wrap this adapter with nullSafe(), which handles null
        // before it reaches here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thread_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_mutual")
        booleanAdapter.toJson(writer, value.isMutual)
        writer.name("is_read")
        booleanAdapter.toJson(writer, value.isRead)
        writer.name("is_your_turn")
        booleanAdapter.toJson(writer, value.isYourTurn)
        writer.name("is_blacklisted")
        booleanAdapter.toJson(writer, value.isBlocked)
        writer.name("last_message")
        messageAdapter.toJson(writer, value.lastMessage)
        writer.name("profile")
        memberAdapter.toJson(writer, value.profile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Thread)"
}
