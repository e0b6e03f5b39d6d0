/*
 * Moshi adapter for Void. Reading skips whatever value is present and returns null, and writing
 * always emits a JSON null.
 */
package net.jalvivia.android.api.xl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class VoidAdapter : JsonAdapter<Void>() {

    @Synchronized
    override fun fromJson(reader: JsonReader): Void? {
        reader.skipValue()
        return null
    }

    @Synchronized
    override fun toJson(writer: JsonWriter, value: Void?) {
        writer.nullValue()
    }

}
