/*
 * Reads and writes Links, using one nullable ThreadLink adapter for both the receiver and sender
 * keys. fromJson records in a bit mask which keys appeared. When both did, it builds Links
 * directly; otherwise it goes through the defaults constructor. toJson always emits both names.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {
  private val options: JsonReader.Options = JsonReader.Options.of("receiver", "sender")

  private val threadLinkAdapter: JsonAdapter<ThreadLink?> =
      moshi.adapter<ThreadLink?>(ThreadLink::class.java, emptySet(), "receiver")

  @Volatile
  private var constructorRef: Constructor<Links>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Links").append(')')
  }

  override fun fromJson(reader: JsonReader): Links {
    var receiver: ThreadLink? = null
    var sender: ThreadLink? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is accepted and still counts as present, clearing bit 0.
          receiver = threadLinkAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
        1 -> {
          sender = threadLinkAdapter.fromJson(reader)
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"sender":{...}}, mask0 ends as -3 (0xfffffffd). Bit 0 stays set, so this check fails
    // and the defaults constructor supplies null for receiver.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Links(
          receiver = receiver,
          sender = sender
      )
    }
    val localConstructorRef = constructorRef
    // Cached after the first lookup. The trailing null passed to newInstance fills the marker
    // parameter.
    val constructor: Constructor<Links> = localConstructorRef ?: Links::class.java.getDeclaredConstructor(ThreadLink::class.java, ThreadLink::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return constructor.newInstance(receiver, sender, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Links?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiver")
    threadLinkAdapter.toJson(writer, value.receiver)
    writer.name("sender")
    threadLinkAdapter.toJson(writer, value.sender)
    writer.endObject()
  }
}
