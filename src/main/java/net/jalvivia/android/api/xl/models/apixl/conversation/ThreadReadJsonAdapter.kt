/*
 * Translates ThreadRead to and from JSON, mapping the properties messageId and contactId to the
 * keys "message_id" and "contact_id". fromJson accepts the keys in any order, skips unknown ones
 * and clears one mask0 bit for each recognised key. toJson writes both keys in a fixed order
 * through one shared String adapter. A missing key sends construction through the cached
 * default-argument constructor.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ThreadReadJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadRead>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "contact_id")
  /**
   * One adapter serves both properties because both have the type String? and carry no qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  @Volatile
  private var constructorRef: Constructor<ThreadRead>? = null

  override fun fromJson(reader: JsonReader): ThreadRead {
    reader.beginObject()
    var messageId: String? = null
    var contactId: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          contactId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With only "contact_id" present mask0 is -3, which leaves bit 0 set so the constructor
    // defaults messageId.
    if (mask0 == -4) {
      return ThreadRead(
          messageId = messageId,
          contactId = contactId
      )
    }
    // Some properties were absent: let the synthetic constructor apply their default values
    val localConstructor: Constructor<ThreadRead> = this.constructorRef
        ?: ThreadRead::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(messageId, contactId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ThreadRead?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON keys come from the @Json names, not from the property names.
    writer.name("message_id")
    stringAdapter.toJson(writer, value.messageId)
    writer.name("contact_id")
    stringAdapter.toJson(writer, value.contactId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ThreadRead)"
}
