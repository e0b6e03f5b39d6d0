/*
 * For a value marked ArrayAsNull, wraps Moshi's adapter for the unmarked value, so reading turns
 * an array into null and writing passes through unchanged.
 */
package net.jalvivia.android.api.xl.moshi.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Adapters of the API's own conventions: values marked [ArrayAsNull] read an array as null.
 */
object CoreAdapters : JsonAdapter.Factory {

    /**
     * Unmarked values get null here, so Moshi tries its other factories.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val others = Types.nextAnnotations(annotations, ArrayAsNull::class.java) ?: return null
        // Dropping the mark keeps the lookup from returning to this factory.
        val delegate = moshi.nextAdapter<Any>(this, type, others)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? =
                if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    // skipValue consumes the whole array, e.g. [] or [1, 2], so the reader moves
                    // past it.
                    reader.skipValue()
                    null
                } else delegate.fromJson(reader)

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}
