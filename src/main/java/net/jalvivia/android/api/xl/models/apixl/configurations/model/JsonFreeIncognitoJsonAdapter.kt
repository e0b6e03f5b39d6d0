/*
 * Reads and writes JsonFreeIncognito with Moshi, whose single can_access list is required.
 * fromJson throws unexpectedNull on a JSON null and missingProperty when the key never appears,
 * and it skips every other key. toJson writes the one key back.
 */
package net.jalvivia.android.api.xl.models.apixl.configurations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class JsonFreeIncognitoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonFreeIncognito>() {
    private val options: JsonReader.Options = JsonReader.Options.of("can_access")

    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "canAccess")

    /**
     * An empty array is accepted and yields canAccess = []; if can_access appears twice, the later
     * list wins.
     */
    override fun fromJson(reader: JsonReader): JsonFreeIncognito {
        var canAccess: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              canAccess = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canAccess",
                  "can_access", reader)
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return JsonFreeIncognito(
            canAccess = canAccess ?: throw Util.missingProperty("canAccess", "can_access", reader)
        )
    }

    /**
     * Passing null throws here; callers that need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: JsonFreeIncognito?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_access")
        stringListAdapter.toJson(writer, value_.canAccess)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 = the 21-character prefix + the 17-character class name + 1 for the closing
        // parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("JsonFreeIncognito").append(')')
        }
    }
}
