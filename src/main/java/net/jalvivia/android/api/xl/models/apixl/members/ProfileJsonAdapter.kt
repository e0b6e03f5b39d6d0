/*
 * Moshi adapter that maps Profile to the bare JSON object of its items, delegating to a Map
 * adapter for JsonMutableProfileItem values. Reading gives a Profile whose gender is left null,
 * and writing leaves gender out.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

/**
 * Reads and writes [Profile] as the plain object of its items.
 */
class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {

    /**
     * Built once per adapter from Moshi's map support, so each value goes through the adapter
     * Moshi has for JsonMutableProfileItem.
     */
    private val itemsAdapter: JsonAdapter<Map<String, JsonMutableProfileItem>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, JsonMutableProfileItem::class.java)
    )

    /**
     * A JSON null reads as an empty item map instead of null items.
     */
    override fun fromJson(reader: JsonReader): Profile = Profile(itemsAdapter.fromJson(reader) ?: emptyMap())

    /**
     * A null Profile hands null items to the map adapter.
     */
    override fun toJson(writer: JsonWriter, value: Profile?) = itemsAdapter.toJson(writer, value?.items)
}
