/*
 * Converts Message objects to and from JSON with nine keys, using one adapter per value type:
 * OffsetDateTime for the two dates, String for channel, content, id, type and thread_id, and
 * separate Links and Boolean adapters. fromJson accepts the keys in any order, skips unknown ones
 * and keeps a bit mask of the keys that appeared. The mask decides between the direct constructor
 * and the reflective default-argument constructor cached in constructorRef. toJson writes all nine
 * keys in the order of the options list.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  /**
   * A key's index in this list is both the selectName result and the mask bit its branch clears:
   * creation_date is bit 0 and thread_id is bit 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creation_date",
      "reading_date", "channel", "content", "links", "id", "type", "read", "thread_id")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "creationDate")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "channel")

  private val linksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java, emptySet(),
      "links")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "read")

  /**
   * Filled on the first partial object and then reused. Volatile makes a stored constructor
   * visible to other threads. Concurrent first calls may each look it up, which only repeats the
   * work.
   */
  @Volatile
  private var constructorRef: Constructor<Message>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Message)"

  override fun fromJson(reader: JsonReader): Message {
    reader.beginObject()
    var creationDate: OffsetDateTime? = null
    var readingDate: OffsetDateTime? = null
    var channel: String? = null
    var content: String? = null
    var links: Links? = null
    var id: String? = null
    var type: String? = null
    var read: Boolean? = null
    var threadId: String? = null
    // Each branch ANDs with a constant that has a single zero bit. For example, read (index 7)
    // uses 0xFFFFFF7F to clear bit 7.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          creationDate = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfe.toInt()
        }
        1 -> {
          readingDate = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfd.toInt()
        }
        2 -> {
          channel = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfb.toInt()
        }
        3 -> {
          content = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFf7.toInt()
        }
        4 -> {
          links = linksAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFef.toInt()
        }
        5 -> {
          id = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFdf.toInt()
        }
        6 -> {
          type = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFbf.toInt()
        }
        7 -> {
          read = booleanAdapter.fromJson(reader)
          mask = mask and 0xFFFFFF7f.toInt()
        }
        8 -> {
          threadId = stringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFEff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFE00 has the low nine bits clear, meaning every key was seen. If only id and content
    // arrive, the mask is 0xFFFFFFD7 and the other seven parameters take their declared defaults.
    if (mask == 0xFFFFFE00.toInt()) {
      return Message(
        creationDate = creationDate,
        readingDate = readingDate,
        channel = channel,
        content = content,
        links = links,
        id = id,
        type = type,
        read = read,
        threadId = threadId
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Message> = this.constructorRef
          ?: Message::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
          OffsetDateTime::class.java, String::class.java, String::class.java, Links::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter, which only distinguishes this constructor's
      // signature.
      return localConstructor.newInstance(
        creationDate,
        readingDate,
        channel,
        content,
        links,
        id,
        type,
        read,
        threadId,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Message?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Whether null properties appear as JSON null or are left out follows the writer's
    // serializeNulls setting.
    writer.name("creation_date")
    offsetDateTimeAdapter.toJson(writer, value_.creationDate)
    writer.name("reading_date")
    offsetDateTimeAdapter.toJson(writer, value_.readingDate)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("read")
    booleanAdapter.toJson(writer, value_.read)
    writer.name("thread_id")
    stringAdapter.toJson(writer, value_.threadId)
    writer.endObject()
  }
}
