/*
 * A Moshi adapter that reads and writes DatedCacheWrapper, using a Long adapter for the date and
 * an adapter resolved from the single type argument for the data. fromJson walks the object's
 * names, fills both fields, skips unknown names and throws on null or missing values. toJson
 * writes both fields in a fixed order: date first, then data.
 */
package net.jalvivia.android.app.cache

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import java.util.Objects

internal class DatedCacheWrapperJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
    JsonAdapter<DatedCacheWrapper<T>>() {

    init {
        // Exactly one type argument is required because the data adapter is resolved from
        // types[0].
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("date", "data")
    private val dateAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java, emptySet(), "date"
    )
    private val dataAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

    override fun fromJson(reader: JsonReader): DatedCacheWrapper<T> {
        var date: Long? = null
        var data: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options: 0 for "date", 1 for "data" and -1 for any
            // other name.
            when (reader.selectName(options)) {
                0 -> date =
                    dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date", "date", reader
                    )
                1 -> data =
                    dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader
                    )
                -1 -> {
                    // An unknown name is skipped together with its value, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null at this point had no key in the object, which raises a
        // missing-property error rather than a null error.
        return DatedCacheWrapper(
            date ?: throw Util.missingProperty("date", "date", reader),
            data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DatedCacheWrapper<T>?) {
        // A null wrapper throws here instead of being written as JSON null.
        Objects.requireNonNull<DatedCacheWrapper<T>>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value!!.date)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("DatedCacheWrapper")
            append(')')
        }
    }

}
