package net.jalvivia.android.api.xl.models.apixl.members.put

/**
 * A profile or search item, written with a "type" of single, multi or range.
 */
sealed class JsonMutableProfileItem {

    data class Single(val id: JsonMutableProfileItemValue.Id? = null) : JsonMutableProfileItem()

    data class Multi(val id: List<JsonMutableProfileItemValue.Id> = emptyList()) : JsonMutableProfileItem()

    data class Range(val values: List<JsonMutableProfileItemValue.Range> = emptyList()) : JsonMutableProfileItem()
}
