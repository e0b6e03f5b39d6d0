/*
 * Reads and writes PostMessage as a JSON object with the keys "messages" and "meta", passing their
 * values to the Message and Meta adapters that Moshi supplies. Parsing records each key it sees by
 * clearing a bit in mask0. The primary constructor is used only when both bits are cleared;
 * otherwise the cached default-argument constructor receives the mask, and its set bits select
 * defaults.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class PostMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PostMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messages", "meta")
  private val messageAdapter: JsonAdapter<Message?> = moshi.adapter(Message::class.java,
      emptySet(), "messages")
  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java,
      emptySet(), "meta")

  /**
   * Volatile so a constructor cached by one thread is visible to others; first calls that overlap
   * may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<PostMessage>? = null

  override fun fromJson(reader: JsonReader): PostMessage {
    reader.beginObject()
    var messages: Message? = null
    var meta: Meta? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messages = messageAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        else -> {
          // An unmatched name makes selectName return -1 without consuming it, so the name and its
          // whole value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -4) {
      return PostMessage(
          messages = messages,
          meta = meta
      )
    }
    // Some properties were absent: let the synthetic constructor apply their default values
    val localConstructor: Constructor<PostMessage> = this.constructorRef
        ?: PostMessage::class.java.getDeclaredConstructor(Message::class.java, Meta::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // With only "meta" present mask0 is -3; its set bit 0 tells the constructor to default
    // messages.
    return localConstructor.newInstance(messages, meta, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: PostMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    messageAdapter.toJson(writer, value.messages)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PostMessage)"
}
