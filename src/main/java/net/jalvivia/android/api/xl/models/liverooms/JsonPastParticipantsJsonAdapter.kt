/*
 * Maps JsonPastParticipants to and from a JSON object with a date and a participants array. The
 * date goes through the OffsetDateTime adapter that the Moshi instance supplies. The array goes
 * through an adapter for List of Member, so this class leaves all member parsing to that adapter.
 * Both keys are required on read, and toJson writes both in a fixed order.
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
import net.jalvivia.android.api.xl.models.apixl.members.Member

class JsonPastParticipantsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonPastParticipants>() {
  /**
   * Index 0 is date and index 1 is participants, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "participants")

  private val dateAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "date")

  private val participantsAdapter: JsonAdapter<List<Member>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Member::class.java), emptySet(),
          "participants")

  override fun fromJson(reader: JsonReader): JsonPastParticipants {
    var date: OffsetDateTime? = null
    var participants: List<Member>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key that does not match, such as "notes", yields -1, and both the key and its value
          // are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        // An empty array is accepted and yields an empty list. Only a JSON null or a missing key
        // is rejected.
        1 -> participants = participantsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("participants", "participants", reader)
      }
    }
    reader.endObject()
    // Key order in the input does not matter, because both values are collected before the object
    // is built.
    return JsonPastParticipants(
        date ?: throw Util.missingProperty("date", "date", reader),
        participants ?: throw Util.missingProperty("participants", "participants", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: JsonPastParticipants?) {
    Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value_!!.date)
    writer.name("participants")
    participantsAdapter.toJson(writer, value_.participants)
    writer.endObject()
  }

  override fun toString(): String =
      StringBuilder(42)
          .append("GeneratedJsonAdapter(").append("JsonPastParticipants").append(')')
          .toString()
}
