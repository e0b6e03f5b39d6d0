/*
 * Converts MessagesLinked to and from JSON using a single members key, which is decoded as a map
 * from string keys to Member values. fromJson skips every other key. Because the class has one
 * property, the mask has only one meaningful bit.
 */
package net.jalvivia.android.api.xl.models.apixl.conversation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.jalvivia.android.api.xl.models.apixl.members.Member

class MessagesLinkedJsonAdapter(moshi: Moshi) : JsonAdapter<MessagesLinked>() {
  private val options: JsonReader.Options = JsonReader.Options.of("members")

  /**
   * Built from a parameterized Map type so that the values are decoded as Member objects.
   */
  private val membersAdapter: JsonAdapter<Map<String, Member>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Member::class.java),
      emptySet(), "members")

  @Volatile
  private var constructorRef: Constructor<MessagesLinked>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MessagesLinked)"

  override fun fromJson(reader: JsonReader): MessagesLinked {
    reader.beginObject()
    var members: Map<String, Member>? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          members = membersAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFfe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means members was present. An object without it, such as {}, leaves the mask at
    // -1 and goes through the default constructor, which gives members its declared null.
    if (mask == 0xFFFFFFFE.toInt()) {
      return MessagesLinked(
        members = members
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MessagesLinked> = this.constructorRef
          ?: MessagesLinked::class.java.getDeclaredConstructor(Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        members,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MessagesLinked?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("members")
    membersAdapter.toJson(writer, value_.members)
    writer.endObject()
  }
}
