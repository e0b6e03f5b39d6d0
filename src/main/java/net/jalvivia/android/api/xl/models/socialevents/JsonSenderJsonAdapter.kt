/*
 * Converts between JSON and JsonSender, whose two String properties have no defaults. fromJson
 * reads each known name through one String adapter and calls the constructor directly, so it needs
 * no mask or reflected constructor. toJson writes both names in options order.
 */
package net.jalvivia.android.api.xl.models.socialevents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class JsonSenderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JsonSender>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_name",
        "last_name"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "first_name")

    override fun fromJson(reader: JsonReader): JsonSender {
        var firstName: String? = null
        var lastName: String? = null

        reader.apply {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    // A JSON null fails here at once, while a name that never appears fails later
                    // in missingProperty. A repeated name keeps its last value.
                    0 -> firstName = stringAdapter.fromJson(this) ?: throw unexpectedNull("first_name", "first_name", this)
                    1 -> lastName = stringAdapter.fromJson(this) ?: throw unexpectedNull("last_name", "last_name", this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // selectName leaves the unmatched name unread, so skipName must come
                        // before skipValue.
                        skipValue()
                    }
                }
            }

            endObject()
            return JsonSender(
                firstName ?: throw missingProperty("first_name", "first_name", reader),
                lastName ?: throw missingProperty("last_name", "last_name", reader)
            )
        }
    }

    /**
     * Rejects a null sender instead of writing JSON null, and always writes both names.
     */
    override fun toJson(writer: JsonWriter, value: JsonSender?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()

            name("first_name")
            stringAdapter.toJson(this, value.first_name)

            name("last_name")
            stringAdapter.toJson(this, value.last_name)

            endObject()
        }
    }

    /**
     * Labels the adapter with the model's simple name, for example
     * GeneratedJsonAdapter(JsonSender).
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${JsonSender::class.java.simpleName})"
    }
}
