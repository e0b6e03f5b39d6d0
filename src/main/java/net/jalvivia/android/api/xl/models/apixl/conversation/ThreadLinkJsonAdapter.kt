/*
 * Maps ThreadLink to and from a JSON object whose only recognised key is "id", using the String
 * adapter from Moshi for the value. fromJson ignores every other key and clears bit 0 of mask0
 * once "id" is read, while toJson always writes "id".
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ThreadLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadLink>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<ThreadLink>? = null

  /**
   * The reader must be positioned at an object; beginObject fails on any other token, including
   * null.
   */
  override fun fromJson(reader: JsonReader): ThreadLink {
    reader.beginObject()
    var id: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so "id" was present, even as JSON null; an empty object {}
    // leaves -1 and takes the reflective path.
    if (mask0 == -2) {
      return ThreadLink(
          id = id
      )
    }
    // The property was absent: let the synthetic constructor apply its default value
    val localConstructor: Constructor<ThreadLink> = this.constructorRef
        ?: ThreadLink::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The trailing null fills the marker parameter that sets the default-argument constructor
    // apart from the primary one.
    return localConstructor.newInstance(id, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ThreadLink?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ThreadLink)"
}
