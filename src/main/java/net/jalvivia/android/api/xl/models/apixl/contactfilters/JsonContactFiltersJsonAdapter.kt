/*
 * Reads and writes JsonContactFilters as an object holding one "contact_filters" value, passing
 * the nested object to the JsonContactFilter adapter obtained from Moshi. The field has no
 * default, so no mask or defaults constructor is needed: fromJson either builds the object or
 * throws.
 */
package net.jalvivia.android.api.xl.models.apixl.contactfilters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JsonContactFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<JsonContactFilters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contact_filters")

  private val contactFilterAdapter: JsonAdapter<JsonContactFilter> =
      moshi.adapter<JsonContactFilter>(JsonContactFilter::class.java, emptySet(), "contactFilter")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("JsonContactFilters").append(')')
  }

  override fun fromJson(reader: JsonReader): JsonContactFilters {
    var contactFilter: JsonContactFilter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null under "contact_filters" fails here. A repeated key overwrites the
        // earlier value.
        0 -> contactFilter = contactFilterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactFilter", "contact_filters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, so the loop stays aligned with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JsonContactFilters(
        contactFilter = contactFilter ?: throw Util.missingProperty("contactFilter", "contact_filters", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JsonContactFilters?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contact_filters")
    contactFilterAdapter.toJson(writer, value.contactFilter)
    writer.endObject()
  }
}
