/*
 * Converts Messages to and from JSON by passing each of the six keys to an adapter obtained from
 * Moshi: a parameterized List of Message, Meta, Links, MessagesLinked, and one String adapter
 * shared by harassment and conversation_state. fromJson uses the same bit-mask scheme as the other
 * adapters here and picks the direct constructor only when every key appeared. toJson emits the
 * six keys in the order of the options list.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessagesJsonAdapter(moshi: Moshi) : JsonAdapter<Messages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messages", "meta", "links", "linked",
      "harassment", "conversation_state")

  /**
   * The parameterized List type keeps the element type, so each array element is decoded as a
   * Message rather than as an untyped value.
   */
  private val messagesAdapter: JsonAdapter<List<Message>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java),
      emptySet(), "messages")

  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  private val linksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java, emptySet(),
      "links")

  private val linkedAdapter: JsonAdapter<MessagesLinked?> = moshi.adapter(MessagesLinked::class.java,
      emptySet(), "linked")

  /**
   * Also used for conversation_state, since both values are plain strings.
   */
  private val harassmentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "harassment")

  @Volatile
  private var constructorRef: Constructor<Messages>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Messages)"

  override fun fromJson(reader: JsonReader): Messages {
    reader.beginObject()
    var messages: List<Message>? = null
    var meta: Meta? = null
    var links: Links? = null
    var linked: MessagesLinked? = null
    var harassment: String? = null
    var conversationState: String? = null
    // The six keys map to bits 0 through 5, and the loop clears a key's bit each time it is read,
    // whatever value the adapter returns.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messages = messagesAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfe.toInt()
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfd.toInt()
        }
        2 -> {
          links = linksAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfb.toInt()
        }
        3 -> {
          linked = linkedAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFf7.toInt()
        }
        4 -> {
          harassment = harassmentAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFef.toInt()
        }
        5 -> {
          conversationState = harassmentAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFdf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFC0 means bits 0 to 5 are all clear. For a body with only messages and meta the mask
    // ends at 0xFFFFFFFC, so links, linked, harassment and conversation_state fall back to the
    // null defaults declared on Messages.
    if (mask == 0xFFFFFFC0.toInt()) {
      return Messages(
        messages = messages,
        meta = meta,
        links = links,
        linked = linked,
        harassment = harassment,
        conversation_state = conversationState
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Messages> = this.constructorRef
          ?: Messages::class.java.getDeclaredConstructor(List::class.java, Meta::class.java,
          Links::class.java, MessagesLinked::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        messages,
        meta,
        links,
        linked,
        harassment,
        conversationState,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Messages?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("linked")
    linkedAdapter.toJson(writer, value_.linked)
    writer.name("harassment")
    harassmentAdapter.toJson(writer, value_.harassment)
    writer.name("conversation_state")
    harassmentAdapter.toJson(writer, value_.conversation_state)
    writer.endObject()
  }
}
