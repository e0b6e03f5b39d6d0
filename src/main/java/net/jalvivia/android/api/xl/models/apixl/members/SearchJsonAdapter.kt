/*
 * Moshi adapter that stores Search as one flat JSON object: the item entries plus an optional
 * gender key. Reading splits gender off before the rest is decoded as items. Writing rebuilds the
 * item map and adds gender back when it is set. Both directions go through JSON values, not
 * streamed tokens.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

/**
 * Reads and writes [Search] as the plain object of its items, beside the searched gender
 * (a plain string).
 */
class SearchJsonAdapter(moshi: Moshi) : JsonAdapter<Search>() {

    private val itemsAdapter: JsonAdapter<Map<String, JsonMutableProfileItem>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, JsonMutableProfileItem::class.java)
    )

    override fun fromJson(reader: JsonReader): Search {
        // Any value that is not an object, including null, is read as an empty map.
        val value = (reader.readJsonValue() as? Map<*, *>).orEmpty()
        // A gender that is not a string becomes null.
        val gender = value["gender"] as? String
        // Removing gender keeps it from being decoded as an item, e.g. {"gender":"x","age":{…}}
        // gives items holding only age and gender "x".
        return Search(itemsAdapter.fromJsonValue(value - "gender") ?: emptyMap(), gender)
    }

    override fun toJson(writer: JsonWriter, value: Search?) {
        // A null Search is written as JSON null through the map adapter.
        if (value == null) {
            itemsAdapter.toJson(writer, null)
            return
        }
        // The LinkedHashMap copy keeps the items' order and allows gender to be added; items that
        // do not encode to an object give an empty map.
        val json = LinkedHashMap<Any?, Any?>(
            itemsAdapter.toJsonValue(value.items) as? Map<*, *> ?: emptyMap<Any?, Any?>()
        )
        val gender = value.gender
        // gender goes last and only when set, so a null gender adds no key.
        if (gender != null) json["gender"] = gender
        writer.jsonValue(json)
    }
}
