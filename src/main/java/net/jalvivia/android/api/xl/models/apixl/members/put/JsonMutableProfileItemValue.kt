/*
 * A profile item's values: an entry id, or from/to bounds that may each be null.
 */
package net.jalvivia.android.api.xl.models.apixl.members.put

sealed class JsonMutableProfileItemValue {

    data class Id(val id: Int) : JsonMutableProfileItemValue()

    data class Range(val from: Int? = null, val to: Int? = null) : JsonMutableProfileItemValue()
}
