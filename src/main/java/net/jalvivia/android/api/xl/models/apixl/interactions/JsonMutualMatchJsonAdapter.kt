/*
 * Reads and writes JsonMutualMatch as a JSON object with a single results array, delegating the
 * members to a list adapter. The property has no default, so no mask or reflective constructor is
 * needed.
 */
package net.jalvivia.android.api.xl.models.apixl.interactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JsonMutualMatchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonMutualMatch>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val listOfMemberAdapter: JsonAdapter<List<JsonMutualMatchMember>> = moshi.adapter(Types.newParameterizedType(List::class.java, JsonMutualMatchMember::class.java),
            emptySet(), "listMutualMatchMembers")

    override fun fromJson(reader: JsonReader): JsonMutualMatch {
        var listMutualMatchMembers: List<JsonMutualMatchMember>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A results value of JSON null throws here, and a repeated results key keeps
                    // the last list.
                    listMutualMatchMembers = listOfMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listMutualMatchMembers",
                            "results", reader)
                }
                -1 -> {
                    // Keys other than results are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If results never appeared, the variable is still null and missingProperty throws. So an
        // empty object {} fails, while {"results":[]} gives an empty list.
        return JsonMutualMatch(listMutualMatchMembers ?: throw Util.missingProperty("listMutualMatchMembers", "results", reader))
    }

    override fun toJson(writer: JsonWriter, value_: JsonMutualMatch?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("results")
        listOfMemberAdapter.toJson(writer, value_.listMutualMatchMembers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "JsonMutualMatch" + ")"
}
