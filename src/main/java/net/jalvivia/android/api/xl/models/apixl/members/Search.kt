/*
 * Search criteria, held as items keyed by name plus the searched gender, with lookups by key.
 * SearchJsonAdapter reads and writes it as one flat object.
 */
package net.jalvivia.android.api.xl.models.apixl.members

import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

/**
 * A member's search criteria: an object of items keyed by referential name.
 */
@JsonClass(generateAdapter = true)
data class Search(val items: Map<String, JsonMutableProfileItem> = emptyMap(), val gender: String? = null) {

    fun getSearchItem(key: String): JsonMutableProfileItem? = items[key]

    /**
     * as? returns null both for a missing key and for an item that is not a Range.
     */
    fun getRangeItem(key: String): JsonMutableProfileItem.Range? = items[key] as? JsonMutableProfileItem.Range

    /**
     * Gives the same result as getRangeItem.
     */
    fun getSearchRange(key: String): JsonMutableProfileItem.Range? = getRangeItem(key)
}
