/*
 * Converts JsonInvitationBody to and from a JSON object with the keys sender and receiver, handing
 * each value to the adapter Moshi supplies for JsonSender or JsonReceiver. Reading accepts the
 * keys in any order and ignores unknown ones. Both keys are required and non-null, so an absent
 * key or an explicit null throws. Writing always emits both keys.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "USELESS_CAST")
public class JsonInvitationBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JsonInvitationBody>() {
  /**
   * The key order here fixes the indexes 0 and 1 that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sender", "receiver")

  private val senderAdapter: JsonAdapter<JsonSender> = moshi.adapter<JsonSender>(JsonSender::class.java,
      emptySet(), "sender")

  private val receiverAdapter: JsonAdapter<JsonReceiver> =
      moshi.adapter<JsonReceiver>(JsonReceiver::class.java, emptySet(), "receiver")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JsonInvitationBody").append(')') }

  public override fun fromJson(reader: JsonReader): JsonInvitationBody {
    var sender: JsonSender? = null
    var receiver: JsonReceiver? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sender = senderAdapter.fromJson(reader)
          if (sender == null) {
            throw Util.unexpectedNull("sender", "sender", reader)
          }
        }
        1 -> {
          receiver = receiverAdapter.fromJson(reader)
          if (receiver == null) {
            throw Util.unexpectedNull("receiver_", "receiver", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are consumed so the loop can move on to the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value; missingProperty is raised only for a key that was
    // never read.
    return JsonInvitationBody(
        sender = sender ?: throw Util.missingProperty("sender", "sender", reader),
        receiver = receiver ?: throw Util.missingProperty("receiver_", "receiver", reader)
    )
  }

  /**
   * A null value throws; wrap this adapter with nullSafe() for nullable use.
   */
  public override fun toJson(writer: JsonWriter, value_: JsonInvitationBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sender")
    senderAdapter.toJson(writer, value_.sender)
    writer.name("receiver")
    receiverAdapter.toJson(writer, value_.receiver)
    writer.endObject()
  }
}
