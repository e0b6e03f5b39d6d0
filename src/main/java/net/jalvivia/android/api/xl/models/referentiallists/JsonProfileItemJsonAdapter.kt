/*
 * Converts JsonProfileItem to and from JSON by reading three optional keys. It then picks either
 * the plain constructor or the Kotlin defaults constructor, depending on which keys appeared. A
 * bit mask records which keys were present. The defaults constructor is found by reflection the
 * first time it is needed and is kept in a volatile field for later calls.
 */
package net.jalvivia.android.api.xl.models.referentiallists

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class JsonProfileItemJsonAdapter(moshi: Moshi) : JsonAdapter<JsonProfileItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("context", "type",
      "values")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "context")

  private val valuesAdapter: JsonAdapter<List<JsonPairIdText>?> =
      moshi.adapter<List<JsonPairIdText>?>(Types.newParameterizedType(List::class.java,
      JsonPairIdText::class.java), emptySet(), "values")

  @Volatile
  private var constructorRef: Constructor<JsonProfileItem>? = null

  @Suppress("DEPRECATION")
  public override fun fromJson(reader: JsonReader): JsonProfileItem {
    var context: String? = null
    var type: String? = null
    var values: List<JsonPairIdText>? = null
    // Starts with every bit set, and reading a key clears its own bit: context 1, type 2, values
    // 4. A bit that is still set marks a parameter whose Kotlin default must apply. Example: with
    // only type present, the mask becomes -1 and ~2 = 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          context = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          values = valuesAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its three low bits cleared, meaning every key was present, even if its
    // value was null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are assigned, invoke the constructor directly
      return JsonProfileItem(
          context = context,
          type = type,
          values = values
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<JsonProfileItem> = this.constructorRef ?:
        JsonProfileItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Two threads may both miss the cache and each look the constructor up; either result
        // works, so a volatile write is enough.
        this.constructorRef = it }
    // The trailing mask and null marker arguments tell the defaults constructor which parameters
    // to fill with their declared defaults.
    return localConstructor.newInstance(
        context,
        type,
        values,
        mask0,
        null
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value: JsonProfileItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    stringAdapter.toJson(writer, value.context)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("values")
    valuesAdapter.toJson(writer, value.values)
    writer.endObject()
  }

  public override fun toString(): String = buildString(capacity = 37) {
      append("GeneratedJsonAdapter(").append("JsonProfileItem").append(')')
  }
}
