/*
 * Moshi adapter that reads and writes ServicesArguments as a JSON object with a single required
 * "authArguments" field. The nested value is handled by Moshi's own adapter for AuthArguments.
 * Unknown keys are skipped. A null or absent authArguments throws the JsonDataException produced
 * by Util. Writing a null value throws, so nullable use needs nullSafe().
 */
package net.jalvivia.android.api.xl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.jalvivia.android.api.xl.auth.AuthArguments

internal class ServicesArgumentsJsonAdapter(moshi: Moshi) : JsonAdapter<ServicesArguments>() {

    /**
     * Prebuilt options let selectName return index 0 for "authArguments" without allocating the
     * name as a string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authArguments")

    private val authArgumentsAdapter: JsonAdapter<AuthArguments> =
        moshi.adapter(AuthArguments::class.java, emptySet(), "authArguments")

    override fun fromJson(reader: JsonReader): ServicesArguments {
        var authArguments: AuthArguments? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any other key; the key is skipped before its value, so the
            // reader stays aligned on the next pair.
            when (reader.selectName(options)) {
                // If the key appears twice, the later value replaces the earlier one.
                0 -> authArguments =
                    authArgumentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authArguments",
                        "authArguments",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without having seen the key is reported as a missing
        // property.
        return ServicesArguments(authArguments = authArguments
            ?: throw Util.missingProperty("authArguments", "authArguments", reader))
    }

    override fun toJson(writer: JsonWriter, value: ServicesArguments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authArguments")
        authArgumentsAdapter.toJson(writer, value.authArguments)
        writer.endObject()
    }

    override fun toString(): String {
        // Produces "GeneratedJsonAdapter(ServicesArguments)"; 39 is only the initial capacity.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("ServicesArguments")
            append(')')
        }
    }
}
