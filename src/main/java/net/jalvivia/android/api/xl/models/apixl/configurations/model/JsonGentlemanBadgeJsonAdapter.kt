/*
 * Reads and writes JsonGentlemanBadge with Moshi. The two string lists are required and checked
 * twice: a JSON null throws unexpectedNull as soon as it is read, and a key absent from the whole
 * object throws missingProperty once endObject has run. The two counts are optional and stay null
 * when absent or null. toJson writes all four keys in the order of options.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class JsonGentlemanBadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonGentlemanBadge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("can_vote", "can_have",
            "nb_messages_sent_by_me", "nb_messages_sent_by_other")

    /**
     * One adapter instance serves both can_vote and can_have because they share the List<String>
     * type, even though it is labelled canVote.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "canVote")

    /**
     * Also shared by both counts; the boxed Integer type lets a JSON null count come back as null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "nbMessagesSentByMe")

    override fun fromJson(reader: JsonReader): JsonGentlemanBadge {
        var canVote: List<String>? = null
        var canHave: List<String>? = null
        var nbMessagesSentByMe: Int? = null
        var nbMessagesSendByOther: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              canVote = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canVote",
                  "can_vote", reader)
            }
            1 -> {
              canHave = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canHave",
                  "can_have", reader)
            }
            2 -> {
              nbMessagesSentByMe = integerAdapter.fromJson(reader)
            }
            3 -> {
              // The property name nbMessagesSendByOther differs from its JSON key
              // nb_messages_sent_by_other, so the two must stay paired both here and in toJson.
              nbMessagesSendByOther = integerAdapter.fromJson(reader)
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Example: {"can_vote": ["a"], "can_have": [], "x": 1} gives canVote = [a] and canHave =
        // [], both counts null, and x skipped.
        return JsonGentlemanBadge(
            canVote = canVote ?: throw Util.missingProperty("canVote", "can_vote", reader),
            canHave = canHave ?: throw Util.missingProperty("canHave", "can_have", reader),
            nbMessagesSentByMe = nbMessagesSentByMe,
            nbMessagesSendByOther = nbMessagesSendByOther
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsonGentlemanBadge?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_vote")
        stringListAdapter.toJson(writer, value_.canVote)
        writer.name("can_have")
        stringListAdapter.toJson(writer, value_.canHave)
        writer.name("nb_messages_sent_by_me")
        integerAdapter.toJson(writer, value_.nbMessagesSentByMe)
        writer.name("nb_messages_sent_by_other")
        integerAdapter.toJson(writer, value_.nbMessagesSendByOther)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 = 21 for the prefix + 18 for the class name + 1 for the closing parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("JsonGentlemanBadge").append(')')
        }
    }
}
