/*
 * Converts MessageCreated objects to and from JSON objects with the keys id, thread_id and
 * harassment, all read and written through one String adapter. fromJson records in a bit mask
 * which keys it saw. It uses the plain constructor when all three were present, and otherwise the
 * Kotlin default-argument constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageCreatedJsonAdapter(moshi: Moshi) : JsonAdapter<MessageCreated>() {
  /**
   * The order of this list fixes the indices that selectName returns: 0 is id, 1 is thread_id and
   * 2 is harassment.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "thread_id", "harassment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<MessageCreated>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MessageCreated)"

  override fun fromJson(reader: JsonReader): MessageCreated {
    reader.beginObject()
    var id: String? = null
    var threadId: String? = null
    var harassment: String? = null
    // Starts with every bit set, and each key found clears its own bit (id bit 0, thread_id bit 1,
    // harassment bit 2) whatever value the adapter returns. A repeated key only overwrites the
    // variable.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfe.toInt()
        }
        1 -> {
          threadId = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfd.toInt()
        }
        2 -> {
          harassment = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfb.toInt()
        }
        -1 -> {
          // Unknown keys return -1, and both the name and the value are consumed so that the
          // reader moves on to the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three bits cleared the mask is 0xFFFFFFF8. If only id and harassment arrive, the
    // mask is 0xFFFFFFFA, bit 1 stays set and threadId takes its declared default.
    if (mask == 0xFFFFFFF8.toInt()) {
      return MessageCreated(
        id = id,
        threadId = threadId,
        harassment = harassment
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MessageCreated> = this.constructorRef
          ?: MessageCreated::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        id,
        threadId,
        harassment,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MessageCreated?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("thread_id")
    stringAdapter.toJson(writer, value_.threadId)
    writer.name("harassment")
    stringAdapter.toJson(writer, value_.harassment)
    writer.endObject()
  }
}
